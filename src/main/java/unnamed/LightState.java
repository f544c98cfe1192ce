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
	int mode=0;
	int level0=100;
	int level4=100;
	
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
			this.level0=level;
		}
		else if(channel==4)
		{
			this.level4=level;
		}
	}

}
