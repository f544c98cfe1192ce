/*
 * turnLightsOn sets DeviceControl light 0 to level 100 under a static lock and always returns
 * true.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

public final class LightControl
{

	private LightControl()
	{
		
	}
	
	public static boolean turnLightsOn()
	{
		synchronized(lock)
		{
			DeviceControl.setLights(0, 100);
		}
		return true;
	}

	private static Object lock=new Object();
}
