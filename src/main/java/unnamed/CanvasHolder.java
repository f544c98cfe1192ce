/*
 * Holds a single final reference to a MainCanvas.
 */
package unnamed;

public final class CanvasHolder 
{
	public final MainCanvas canvas;
	
	public CanvasHolder(MainCanvas canvas)
	{
		this.canvas=canvas;
	}

}
