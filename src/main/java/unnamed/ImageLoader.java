/*
 * Loads a resource image by base name, trying ".png" then ".jpg", and returns the first that
 * loads, or null when neither does.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader 
{
	
	private static final String extensions[]=new String[]{".png",".jpg"};
	
	public static Image loadImage(final String name)
	{
		Image image=null;
		
		for(int extension=0; extension<extensions.length; extension++)
		{
			String resourcePath="/"+name+extensions[extension];
			try{image=Image.createImage(resourcePath);}
			catch(final IOException exception){}
			if(image!=null)
			{
				break;
			}
		}
		return image;
	}

}
