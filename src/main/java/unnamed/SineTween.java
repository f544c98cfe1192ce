/*
 * Eases an int between max and min along a quarter sine wave over 250 ms. toMax or toMin records
 * the start time and direction, then getOffset is polled each frame. max takes the first
 * constructor argument and min is always 0.
 */
package unnamed;

public final class SineTween
{
	
	public final int min;
	private final int max;
	private int target;
	private int from;
	private int delta;
	private long startTime;
	private final double omega;
	private boolean running;
	
	
	public SineTween(final int max, final int min)
	{	
		this.max=max;
		this.min=0;
		this.omega=0.006283185308;
		target=this.min;
	}
	
	public final void toMax()
	{
		startTime=System.currentTimeMillis();
		target=max;
		from=min;
		delta=max-min;
		running=true;		
	}
	
	public final void toMin()
	{
		startTime=System.currentTimeMillis();
		target=min;
		from=max;
		delta=min-max;
		running=true;
	}
	
	public final int getOffset()
	{
		final long currentTime=(System.currentTimeMillis()-startTime);
		
		if(running)
		{
			if(currentTime>250)
			{
				running=false;
				return target;
			}
			System.out.println(from+((int)(delta*Math.sin(currentTime*omega))));
			// At 250 ms the angle is 250*0.006283 ≈ 1.571, where sin is about 1, so the value
			// reaches from+delta, which is the target.
			return from+((int)(delta*Math.sin(currentTime*omega)));			
		}
		return target;		
	}
	
	public final boolean targetsMax()
	{
		return (target==max?true:false);		
	}
}
