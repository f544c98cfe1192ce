/*
 * Shows an exit screen with an open button and an exit button stacked in the centre. Choosing open
 * passes the configured URL to platformRequest and then destroys the MIDlet; choosing exit just
 * destroys it. The URL is read from the application property once in the constructor. The button
 * sprites are built lazily on the first paint after imagesLoaded is cleared, and the RepaintLoop
 * started in showNotify calls tick to set frames for the current selection. Keys move and confirm
 * the selection, and a tap on either button acts at once.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class GetMoreGamesCanvas extends LoopCanvas
{
	public final MIDlet midlet;
        public boolean imagesLoaded = false;
	private String urlProperty;
	public String url;
	private Sprite openSpr;
        private Sprite exitSpr;
        private int selection = 0;
        
        /*
         * Resource path of the image holding the open and exit button frames
         */
        public String imagePath = "/gmg.png";
	public GetMoreGamesCanvas(final MIDlet midlet)
	{
		this.midlet=midlet;
                urlProperty="Basic-Get-More-URL";
		selection = 0;
		url=readUrlProperty();
	}
	
	/**
	 * Returns null when the property lookup throws, when the property is missing or blank after
	 * trimming, or when it equals "GMGL"; otherwise it returns the untrimmed value.
	 */
	private String readUrlProperty()
	{
		String url;
		
		try
		{
			url=midlet.getAppProperty(urlProperty);
		}catch(Exception e)
		{
			return null;
		}
		
		if(url==null)
		{
			return url;
		}
		
		if(url.trim().length()==0)
		{
			return null;
		}
		
		if(url.trim().equals("GMGL"))
		{
			return null;
		}
		
		return url;

	}
	
	protected final void tick()
        {
            // The sprites stay null until the first paint, so the loop can tick before there is
            // anything to update.
            if(openSpr!=null & exitSpr!=null)
            {
                // Selection 0 means open is chosen and sets open to frame 1 with exit at frame 2;
                // otherwise open gets frame 0 and exit gets frame 3.
                if(selection == 0)
                {
                    openSpr.setFrame(1);
                    exitSpr.setFrame(2);
                } else
                {
                    openSpr.setFrame(0);
                    exitSpr.setFrame(3);
                }
            }
        }
	
	protected final void keyPressed(final int keyCode)
        {
            final int gameAction=getGameAction(keyCode);
            // With only two buttons, any direction flips the selection.
            if(gameAction==Canvas.LEFT | gameAction==Canvas.RIGHT | gameAction==Canvas.UP | gameAction==Canvas.DOWN)
            {
                if(selection == 0)
                    selection = 1;
                else
                    selection = 0;
            }
            else if(gameAction==Canvas.FIRE)
            {
                if(selection == 0)
                {
                    openUrl();
                } else {
                    midlet.notifyDestroyed();
                }
            }
        }	
        /**
         * Opens the previously configured URL in the
         * mobile's Web browser and exits the MIDlet.
         */
        private void openUrl() {
            // Stops the repaint loop. notifyDestroyed runs even when platformRequest throws, so
            // the MIDlet ends either way.
            running=false;
            try {
                midlet.platformRequest(url);
            } catch(ConnectionNotFoundException cnfe) {
                cnfe.printStackTrace();
                // ignore in case we can't open the URL
            }
            midlet.notifyDestroyed();
        }
	
	protected final void paint(final Graphics g)
	{

		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (imagesLoaded == false) {
                    // The layout is computed from the clip size of this first paint.
                    final int width=g.getClipWidth();
                    final int height=g.getClipHeight();
                    
                    
                    
                    Image image = null;
                    try
                    {
                        image = Image.createImage(imagePath);
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                        midlet.notifyDestroyed();
                    }
                    Sprite openSpr1 = null;
                    Sprite exitSpr1 = null;
                    try
                    {
                        // The image holds four frames side by side; both sprites share it, and
                        // tick picks their frames.
                        openSpr1 = new Sprite(image, image.getWidth() / 4, image.getHeight());
                        exitSpr1 = new Sprite(image, image.getWidth() / 4, image.getHeight());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        midlet.notifyDestroyed();
                    }
                    openSpr = openSpr1;
                    exitSpr = exitSpr1;
                    
                    // Open sits just above the vertical centre and exit just below it, both
                    // centred horizontally; for example, height 320 and frame height 40 give y
                    // values of 120 and 160.
                    int icony=height/2-openSpr.getHeight();
                    int icony2=height/2;
                    int iconx=(width-openSpr.getWidth())/2;
                    openSpr.setPosition(iconx, icony);
                    exitSpr.setPosition(iconx, icony2);
                    imagesLoaded = true;
                }
		if(openSpr!=null & exitSpr!=null)
		{
                    openSpr.paint(g);
                    exitSpr.paint(g);
		}
	}
        protected final void pointerPressed(final int pointerX, final int pointerY)
        {
            int touchPos = -1;
          
            // Both buttons share x and width, so one horizontal test covers both. Edges are
            // inclusive, and a tap outside both buttons does nothing.
            if(pointerX >= openSpr.getX() & 
                    pointerX <= openSpr.getX()+openSpr.getWidth()){
                if(pointerY >= openSpr.getY() & 
                        pointerY <= openSpr.getY()+openSpr.getHeight()){
                    touchPos = 0;
                } else if(pointerY >= exitSpr.getY() & 
                        pointerY <= exitSpr.getY()+exitSpr.getHeight()){
                    touchPos = 1;
                }
            }
            
            if(touchPos == 0) {
                openUrl();
            } else if(touchPos == 1){
                midlet.notifyDestroyed();
            }
        }
	
	protected final void showNotify()
	{
		super.showNotify();

		// running must be true before the thread starts, or RepaintLoop exits at once. Each show
		// starts a new loop, and hideNotify ends it by clearing the flag.
		this.running=true;
		this.loopTask=new RepaintLoop(this);
		this.loopThread=new Thread(loopTask);
		this.loopThread.start();
	}
	
	protected final void hideNotify()
	{
		super.hideNotify();
		this.running=false;
	}
}
