/*
 * Holds colour components, defaulting to pure red, plus levels for channels 0 and 4; setLevel
 * ignores other channels.
 */
package unnamed;

public final class LightState 
{
	
	int red;
	int green;
	int blue;
	int phase=0;
	int step=100;
	int brightness=100;
	
	public LightState()
	{
		this.red=255;
		this.green=0;
		this.blue=0;
	}
	
	public final void setLevel(int level, int channel)
	{
		if(channel==0)
		{
			this.step=level;
		}
		else if(channel==4)
		{
			this.brightness=level;
		}
	}

}
