/*
 * Runs the MIDlet. startApp puts the main canvas on screen. exitApplication stops that canvas and,
 * when a more-games URL is configured, swaps in a GetMoreGamesCanvas whose button image is chosen
 * from the device locale; without a URL it asks to be destroyed straight away. The user language
 * is only stored here for other code to read and set.
 */
package com.lanvalix.ambientlightv2;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GetMoreGamesCanvas;
import unnamed.MainCanvas;

public class Main extends MIDlet 
{
	
	
	private final MainCanvas mainCanvas = new MainCanvas(this);
	
        private String userLanguage = null;

	public String getUserLanguage() {
		return userLanguage;
	}
	
	public void setUserLanguage(String ul) {
		userLanguage = ul;
	}

    public void exitApplication() {
        mainCanvas.running = false;
     
        /*
         * Show the GetMoreGames/Exit screen here instead of just exiting
         */
        
        
        //load proper image for the language
        final String path;
        String s = "/gmg_en.png";
        // Only the first two letters of the locale are compared, so "de-DE" yields "/gmg_de.png",
        // while any locale other than de or fr, or none at all, keeps "/gmg_en.png".
        String locale = System.getProperty("microedition.locale");
        String country = locale == null ? "en" : locale.substring(0, 2);
        System.out.println(country);
        if(country.equals("de") | country.equals("fr")) {
            s = "/gmg_"+country+".png";
        }
        path = s;
        final GetMoreGamesCanvas canvas1 = new GetMoreGamesCanvas(this);
        canvas1.imagePath = path;
        // Clearing imagesLoaded makes the canvas load imagePath on its first paint, so the path
        // must be set before the canvas is shown.
        canvas1.imagesLoaded = false;
        Display display;
        if (canvas1.url != null) { // if the URL property is not set, then there are no more games, so exit immediately
            display = Display.getDisplay(canvas1.midlet);
            if (display != null) {
                display.setCurrent(canvas1);
            }
        }
        else { // no url to point to
            canvas1.midlet.notifyDestroyed(); // at earliest convenience
        }
       
        
    }

    public void exitMIDlet() {
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
        notifyDestroyed();
    }
    
    protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
		
	}

	protected void pauseApp() {
		
	}

	protected void startApp() 
	{
		mainCanvas.app.getDisplay().setCurrent(mainCanvas);
	}

	public Display getDisplay() 
	{
		return Display.getDisplay(this);
	}
	
}
