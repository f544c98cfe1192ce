/*
 * Drives a LoopCanvas while its running flag holds: tick, repaint, flush painting synchronously,
 * then sleep for the rest of frameDelayMs, for example 25 ms after a 10 ms frame at 35.
 */
package unnamed;

final class RepaintLoop implements Runnable 
{
	
	private final LoopCanvas canvas;
	
	RepaintLoop(LoopCanvas canvas)
	{
		this.canvas=canvas;
	}

	public final void run() 
	{
		long currentTime;
		long elapsedTime;
		
		while(canvas.running)
		{
			currentTime=System.currentTimeMillis();
			
			canvas.tick();
			canvas.repaint();
			canvas.serviceRepaints();
			
			elapsedTime=System.currentTimeMillis()-currentTime;
			if(elapsedTime<canvas.frameDelayMs)
			{
				try {Thread.sleep(canvas.frameDelayMs-elapsedTime);} catch(Exception e){}
			}
		}
	}

}
