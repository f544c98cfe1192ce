/*
 * Draws a button as an icon sprite with a centred text label, and tracks highlighted and pressed
 * state to pick the icon frame. activate marks the icon active and timestamps it. paint resets
 * non-sticky icons once 100 ms have passed, so only label index 2 stays pressed until reset is
 * called.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuButton
{
	
	final Sprite mainSprite;
	private final Sprite labelSprite;
	private final int labelOffsetX;
	private final int labelOffsetY;
	private boolean highlighted=false;
	private boolean active=false;
	private long activeSince;
	private final boolean sticky;
	
	public MenuButton(final Image iconImage, final Image textImage, final int spriteIndex)
	{
		
		// The icon strip holds four frames side by side and the label strip holds five stacked
		// frames chosen by spriteIndex; for example, a 40-pixel icon frame and a 30-pixel label
		// give a label x offset of 5.
		mainSprite=new Sprite(iconImage,iconImage.getWidth()/4,iconImage.getHeight());
		labelSprite=new Sprite(textImage,textImage.getWidth(),textImage.getHeight()/5);
		labelSprite.setFrame(spriteIndex);
		mainSprite.setFrame(1);
		this.labelOffsetX=(mainSprite.getWidth()-labelSprite.getWidth())/2;
		this.labelOffsetY=(mainSprite.getHeight()-labelSprite.getHeight())/2;
		sticky=(spriteIndex==2?true:false);
	}
	
	public final void setX(final int x)
	{
		mainSprite.setPosition(x, mainSprite.getY());
		labelSprite.setPosition(x+labelOffsetX, labelSprite.getY());
	}
	
	public final void setY(final int y)
	{
		mainSprite.setPosition(mainSprite.getX(), y);
		labelSprite.setPosition(labelSprite.getX(), y+labelOffsetY);
	}
	
	public final void paint(final Graphics g)
	{
		//non-sticky icons are reset to their default state
		// if they have been active for more than 100ms straight
		if(active & !sticky)
		{
			if(activeSince+100<System.currentTimeMillis())
			{
				this.reset();
			}
		}

		mainSprite.paint(g);
		labelSprite.paint(g);
	}
	
	public final void setHighlighted(final boolean highlighted)
	{
		this.highlighted=highlighted;
		updateFrame();
	}
	
	public final void activate()
	{
		active=true;
		activeSince=System.currentTimeMillis();
		updateFrame();
	}
	
	public final void reset()
	{
		active=false;
		updateFrame();
	}
	
	/**
	 * Frame map: highlighted and active gives 2, highlighted only gives 3, active only gives 0,
	 * and neither gives 1, which is also the frame set at construction.
	 */
	private void updateFrame()
	{
		if(highlighted & active)
		{
			mainSprite.setFrame(2);
		}
		else if(highlighted & !active)
		{
			mainSprite.setFrame(3);
		}
		else if(!highlighted & active)
		{
			mainSprite.setFrame(0);
		}
		else
		{
			mainSprite.setFrame(1);
		}
	}
	
	public final boolean contains(final int x, final int y)
	{
		// Edges are inclusive, so a point on the right or bottom border still counts as inside.
		return(mainSprite.getX()<=x & mainSprite.getX()+mainSprite.getWidth()>=x & mainSprite.getY()<=y & mainSprite.getY()+mainSprite.getHeight()>=y);
	}
	
}
