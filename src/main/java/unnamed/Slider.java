/*
 * Horizontal slider that maps an int value inside a configurable range to a thumb x position and
 * writes every change into LightState for its channel. Key steps go through increase, decrease and
 * setValue, and pointer drags go through dragTo. paint draws the track split at the thumb, then
 * the thumb and channel icon at panelY.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Slider 
{
	
	private final Image trackImage;
	private final Sprite thumbSprite;
	private final Sprite iconSprite;
	private int minValue=0;
	private int maxValue=100;
	private int value=50;
	private final int trackStartX;
	private final int trackEndX;
	public int thumbX ;
	private final int trackY;
	private final int iconOffsetY;
	private final int iconOffsetX;
	private final int thumbHalfWidth;
	private int step=10;
	public int panelY;	
	private final int channel;
	private final LightState lightState;
	public int dragStartX;
	public int dragStartThumbX;
	public boolean dragging=false;
	
	public Slider(final Image trackImage, final Image thumbImage, final Image iconImage, final int channel, final LightState lightState)
	{
		this.channel=channel;
		this.lightState=lightState;
		
		this.trackImage=trackImage;
		// The thumb image has two stacked frames, 0 for normal and 1 for highlighted, and the icon
		// image has five frames picked by channel.
		thumbSprite=new Sprite(thumbImage,thumbImage.getWidth(),thumbImage.getHeight()/2);
		iconSprite=new Sprite(iconImage,iconImage.getWidth(),iconImage.getHeight()/5);
		iconSprite.setFrame(channel);
		
		// The track image holds two rows. The gap between one row's height and the thumb height is
		// halved and reused as both the horizontal start and the vertical offset; for example, a
		// 200x60 track with a 20x20 thumb gives trackStartX = trackY = 5 and trackEndX = 175.
		trackStartX=(trackImage.getHeight()/2-thumbSprite.getHeight())/2;
		trackY=trackStartX;
		trackEndX=trackImage.getWidth()-trackStartX-thumbSprite.getWidth();
		thumbHalfWidth=thumbSprite.getWidth()/2;
		iconOffsetX=(thumbSprite.getWidth()-iconSprite.getWidth())/2;
		iconOffsetY=(thumbSprite.getHeight()-iconSprite.getHeight())/2;
		updateThumbPosition();
		
	}
	
	private void updateThumbPosition()
	{
		// Linear mapping: value 50 in 0..100 on track 5..175 gives relation 0.5 and thumbX = 5 +
		// 85 = 90.
		final int valueRange=maxValue-minValue;
		final int value=this.value-minValue;
		final double relation=((double)value/(double)valueRange);
		final int xRange=trackEndX-trackStartX;
		final int xPos=(int)(xRange*relation);
		thumbX=trackStartX+xPos;
	}
	
	public final void paint(final Graphics g)
	{
		//draw the track
		final int rightTrackWidth=trackImage.getWidth()-thumbX-thumbHalfWidth;
		// The bottom row is drawn left of the thumb centre and the top row to its right, so the
		// two rows meet at the thumb centre.
		g.drawRegion(trackImage, 0, trackImage.getHeight()/2, thumbX+thumbHalfWidth, trackImage.getHeight()/2, Sprite.TRANS_NONE, 0, panelY, (Graphics.TOP | Graphics.LEFT) ); //part left of the thumb
		g.drawRegion(trackImage, thumbX+thumbHalfWidth, 0, rightTrackWidth, trackImage.getHeight()/2, Sprite.TRANS_NONE, thumbX+thumbHalfWidth, panelY, (Graphics.TOP | Graphics.LEFT) ); //part right of the thumb
		//draw the thumb
		thumbSprite.setPosition(thumbX,panelY+trackY);
		thumbSprite.paint(g);
		//draw the icon
		iconSprite.setPosition(thumbX+iconOffsetX,panelY+trackY+iconOffsetY);
		iconSprite.paint(g);
	}
	
	public final void setHighlighted(final boolean highlighted)
	{
		if(highlighted)
		{
			thumbSprite.setFrame(1);
		}
		else
		{
			thumbSprite.setFrame(0);
		}
	}
	
	public final void decrease()
	{
		int targetValue=this.value-step;
		if(targetValue<minValue)
		{
			targetValue=minValue;
		}
		setValue(targetValue);
	
	}
	
	public final void increase()
	{
		int targetValue=this.value+step;
		if(targetValue>maxValue)
		{
			targetValue=maxValue;
		}
		setValue(targetValue);
	
	}
	
	/**
	 * No clamping happens here; only increase and decrease clamp to the range, so configure's
	 * initial value is used as given.
	 */
	private void setValue(final int targetValue)
	{
		this.value=targetValue;
		updateThumbPosition();
		lightState.setLevel(value, channel);
	}
	
	public final void configure(final int minValue, final int maxValue, final int step, final int initialValue)
	{
		this.minValue=minValue;
		this.maxValue=maxValue;
		this.step=step;
		setValue(initialValue);
	}
	
	public final boolean contains(final int x, final int y)
	{
		return(thumbSprite.getX()<=x & thumbSprite.getX()+thumbSprite.getWidth()>=x & thumbSprite.getY()<=y & thumbSprite.getY()+thumbSprite.getHeight()>=y);
	}
	
	public final void dragTo(int pointerX)
	{
		
		// dragStartThumbX, a pixel position, is shifted by the pointer movement,
		// clamped to the track, then mapped back to a value. For example, start 90, dragStartX 100
		// and pointer 130 give 120, so relX is 115 of 170 and the value is 67 for range 0..100.
		int relPosition=dragStartThumbX+(pointerX-dragStartX);
		if(relPosition>trackEndX)
		{
			relPosition=trackEndX;
		}else if(relPosition<trackStartX)
		{
			relPosition=trackStartX;
		}
		int xRange=trackEndX-trackStartX;
		int relX=relPosition-trackStartX;
		int valueRange=this.maxValue-this.minValue;
		value=minValue+(int)(valueRange*((double)relX/(double)xRange));
		lightState.setLevel(value, channel);
		thumbX=relPosition;

		
	}
}
