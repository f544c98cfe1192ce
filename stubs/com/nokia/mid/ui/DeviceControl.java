/*
 * Stand-in for the phone's Nokia UI API, which no registry serves: it only keeps the last
 * backlight level asked for, so a run or a test can see the request. No light is switched.
 */
package com.nokia.mid.ui;

public class DeviceControl
{

	public static int lastLevel=-1;

	public static void setLights(int num, int level)
	{
		lastLevel=level;
	}

}
