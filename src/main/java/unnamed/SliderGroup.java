/*
 * Builds two sliders that share the panel track and button images. One writes channel 0 (range
 * 1..1200, step 20, start 400) and the other writes channel 4 (range 0..100, step 10, start 100)
 * into the given LightState. It also creates a SineTween whose max is minus the panel image
 * height.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class SliderGroup 
{
	
	public final Slider sliders[];
	public final int halfHeight;
	public final SineTween scroller;
	public int selected;
	
	public SliderGroup(final LightState currentLightState)
	{
		Image panelImage=null;
		Image buttonImageRed=null;
		Image buttonImageWhite=null;
		
		try
		{
			panelImage=Image.createImage("/slbg.png");
			buttonImageRed=Image.createImage("/mbtx.png");
			buttonImageWhite=Image.createImage("/slbt.png");
		}catch(final IOException e){e.printStackTrace();}
		
		sliders=new Slider[2];
		sliders[0]=new Slider(panelImage,buttonImageWhite,buttonImageRed,0,currentLightState);
		sliders[0].configure(1, 1200, 20, 400);
		sliders[1]=new Slider(panelImage,buttonImageWhite,buttonImageRed,4,currentLightState);
		sliders[1].configure(0, 100, 10, 100);
		// Half the panel image height, which is the height of one track row.
		halfHeight=panelImage.getHeight()/2;
		scroller=new SineTween(-panelImage.getHeight(), 0);
	}
	
	public final void select(final int activeIndex)
	{
		this.selected=activeIndex;
		// Index 0 highlights sliders[1], any positive index highlights sliders[0], and a negative
		// index clears both.
		if(this.selected<0)
		{
			sliders[0].setHighlighted(false);
			sliders[1].setHighlighted(false);
		}
		else if(this.selected==0)
		{
			sliders[0].setHighlighted(false);
			sliders[1].setHighlighted(true);
		}
		else
		{
			sliders[0].setHighlighted(true);
			sliders[1].setHighlighted(false);
		}
	}
	

}
