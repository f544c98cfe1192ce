/*
 * Full-screen canvas base whose running flag and frame delay steer RepaintLoop, which calls tick
 * each frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public abstract class LoopCanvas extends Canvas 
{
	
	boolean running=false;
	int frameDelayMs=35;
	Thread loopThread;
	RepaintLoop loopTask;

	public LoopCanvas() 
	{
		setFullScreenMode(true);
	}
	
	protected abstract void tick();

}
