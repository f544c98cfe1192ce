/*
 * Holds a single final reference to a MainCanvas.
 */
package unnamed;

public final class KeyHandler 
{
	public final MainCanvas canvas;
	
	public KeyHandler(MainCanvas canvas)
	{
		this.canvas=canvas;
	}

}
