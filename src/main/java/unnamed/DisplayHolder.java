/*
 * Takes the application's Display at construction and keeps no other members.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public final class DisplayHolder {
	public DisplayHolder(Display display) {
  }
}
