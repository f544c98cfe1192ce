/*
 * Exercises the exit path that starts from the main canvas's left soft key: the first press only
 * opens the menu and the second activates button 0, which calls exitApplication. With no usable
 * link the MIDlet is expected to be destroyed at once; with a link a GetMoreGamesCanvas is
 * expected, whose image follows the locale and whose fire key or taps either request the link or
 * just exit. The static listener copies every emulator message text into one shared vector, which
 * exitWithLink clears so that only messages from the exit screen are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class ExitTest extends MidletTest {
  private static final String LINK = "http://localhost/more";
  private static final Vector requests = new Vector();

  static {
    Message.addListener(new MessageListener() {
      public void showMessage(int level, String title, String text, Throwable throwable) {
        requests.addElement(text);
      }
    });
  }

  private GetMoreGamesCanvas exitWithLink() throws Exception {
    start(LINK);
    // The menu is off screen after start, so this press only opens it; the next press reaches the
    // soft key branch and exits.
    canvas.keyPressed(LEFT_SOFT);
    canvas.keyPressed(LEFT_SOFT);
    // Cleared after the MIDlet has started, so any start-up messages cannot be counted as a link
    // request.
    requests.removeAllElements();
    GetMoreGamesCanvas more = (GetMoreGamesCanvas) current(GetMoreGamesCanvas.class);
    // Waits at most 100 × 20 ms, two seconds, for the exit screen's images before any test presses
    // keys on it.
    for (int i = 0; i < 100 && !more.imagesLoaded; i++) {
      Thread.sleep(20);
    }
    return more;
  }

  private void assertRequested(boolean requested) throws InterruptedException {
    Thread.sleep(300); // the headless emulator reports the request on a thread of its own
    assertTrue(destroyed());
    // A request must produce exactly one message, and no request must produce none.
    assertEquals(requested ? 1 : 0, requests.size());
    if (requested) {
      assertTrue(((String) requests.elementAt(0)).endsWith(LINK));
    }
  }

  @Test
  public void withoutALinkExitDestroysTheMidlet() throws Exception {
    // Each of these values is expected to count as no link, so the second soft key press alone
    // must destroy the MIDlet.
    String[] links = {null, " ", "GMGL"};
    for (int i = 0; i < links.length; i++) {
      start(links[i]);
      canvas.keyPressed(LEFT_SOFT);
      canvas.keyPressed(LEFT_SOFT);
      assertTrue(links[i], destroyed());
    }
  }

  @Test
  public void withALinkExitShowsTheLocalesMoreGamesImage() throws Exception {
    // A locale without an image of its own, such as it-IT, or no locale at all, is expected to
    // fall back to the English image.
    String[][] cases = {{null, "/gmg_en.png"}, {"de-DE", "/gmg_de.png"}, {"fr", "/gmg_fr.png"},
        {"it-IT", "/gmg_en.png"}};
    for (int i = 0; i < cases.length; i++) {
      if (cases[i][0] == null) {
        System.clearProperty("microedition.locale"); // a device may set no locale
      } else {
        System.setProperty("microedition.locale", cases[i][0]);
      }
      assertEquals(cases[i][1], exitWithLink().imagePath);
    }
  }

  @Test
  public void fireOnOpenRequestsTheLink() throws Exception {
    GetMoreGamesCanvas more = exitWithLink();
    more.keyPressed(more.getKeyCode(Canvas.FIRE));
    assertRequested(true);
  }

  @Test
  public void aDirectionKeyFlipsToExit() throws Exception {
    GetMoreGamesCanvas more = exitWithLink();
    // After a direction key moves the focus, fire is expected to exit without sending any request.
    more.keyPressed(more.getKeyCode(Canvas.DOWN));
    more.keyPressed(more.getKeyCode(Canvas.FIRE));
    assertRequested(false);
  }

  @Test
  public void tapsOnOpenAndExit() throws Exception {
    GetMoreGamesCanvas more = exitWithLink();
    // open sits just above the middle of the 176x220 screen and exit just below it
    more.pointerPressed(88, 100);
    assertRequested(true);
    more = exitWithLink();
    more.pointerPressed(88, 120);
    assertRequested(false);
  }
}
