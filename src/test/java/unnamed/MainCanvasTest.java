/*
 * Drives the MainCanvas of a freshly started MIDlet with no link, through its key, pointer, update
 * and paint methods. It checks that the splash is shown until a key, the phase-to-colour
 * arithmetic with brightness, menu navigation and its clamping, the slider panel toggle, key
 * stepping of both sliders within their ranges, and setting the speed slider by dragging its
 * thumb.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MainCanvasTest extends MidletTest {

  @Before
  public void startMidlet() throws Exception {
    start(null);
  }

  private int topLeftPixel(Image image) {
    int[] rgb = new int[1];
    image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
    return rgb[0];
  }

  private int paintedPixel() {
    Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
    canvas.paint(screen.getGraphics());
    return topLeftPixel(screen);
  }

  @Test
  public void startShowsTheSplashUntilAKey() {
    int splash = topLeftPixel(ImageLoader.loadImage("ssc"));
    assertEquals(splash, paintedPixel());
    // Any key clears the splash, so paint fills the screen with the current colour instead.
    key(Canvas.FIRE);
    assertNotEquals(splash, paintedPixel());
  }

  @Test
  public void updateTurnsPhaseIntoColourAndHoldsTheBacklight() throws Exception {
    // Stops the frame loop, as the After method does, so that only the explicit update call below
    // moves the phase.
    canvas.running = false;
    Thread.sleep(200);
    LightState state = color();
    state.phase = 29600;
    state.step = 400;
    state.brightness = 50;
    // Reset so that the expected 100 proves update itself asked for the backlight.
    DeviceControl.lastLevel = -1;
    canvas.update();
    // phase 30000: sector 1, progress 45, so red 210 and green 255, halved by brightness 50
    assertEquals(105, state.red);
    // 255 at brightness 50 is 127.5, and the cast truncates it to 127.
    assertEquals(127, state.green);
    assertEquals(0, state.blue);
    assertEquals(100, DeviceControl.lastLevel);
  }

  @Test
  public void menuOpensOnTheFirstKeyMovesClampedAndSlidesAway() {
    MenuScreen menu = canvas.menu;
    // This first key only opens the menu; the middle button is then expected to be selected.
    key(Canvas.LEFT);
    assertTrue(menu.scroller.targetsMax());
    assertEquals(1, menu.selected);
    key(Canvas.LEFT);
    // The second press finds selection 0 and is ignored, so the index stays at 0.
    key(Canvas.LEFT);
    assertEquals(0, menu.selected);
    key(Canvas.RIGHT);
    key(Canvas.RIGHT);
    key(Canvas.RIGHT);
    assertEquals(2, menu.selected);
    key(Canvas.LEFT);
    // Fire on button 1 opens the slider panel; the right soft key then closes both the panel and
    // the menu.
    key(Canvas.FIRE);
    canvas.keyPressed(RIGHT_SOFT);
    assertFalse(menu.sliders.scroller.targetsMax());
    assertFalse(menu.scroller.targetsMax());
  }

  @Test
  public void middleButtonTogglesTheSliderPanel() {
    key(Canvas.FIRE);
    key(Canvas.FIRE);
    assertTrue(canvas.menu.sliders.scroller.targetsMax());
    key(Canvas.FIRE);
    assertFalse(canvas.menu.sliders.scroller.targetsMax());
  }

  @Test
  public void keysChooseAndStepTheSliders() throws Exception {
    MenuScreen menu = canvas.menu;
    key(Canvas.FIRE);
    key(Canvas.FIRE);
    // Up with the panel open selects slider index 0, which is sliders[1], the brightness slider
    // starting at 100 with step 10.
    key(Canvas.UP);
    assertFalse(menu.active);
    key(Canvas.LEFT);
    assertEquals(90, color().brightness);
    for (int i = 0; i < 10; i++) {
      // Ten more steps would go below 0, so the value is expected to stop at 0.
      key(Canvas.LEFT);
    }
    assertEquals(0, color().brightness);
    // Index 1 is sliders[0], the speed slider: 400 plus one step of 20 gives 420, and 40 more
    // steps would pass its maximum of 1200.
    key(Canvas.UP);
    key(Canvas.RIGHT);
    assertEquals(420, color().step);
    for (int i = 0; i < 40; i++) {
      key(Canvas.RIGHT);
    }
    assertEquals(1200, color().step);
    key(Canvas.DOWN);
    assertEquals(0, menu.sliders.selected);
    key(Canvas.DOWN);
    assertEquals(-1, menu.sliders.selected);
    assertTrue(menu.active);
  }

  @Test
  public void draggingAThumbSetsTheValueFromItsPosition() throws Exception {
    key(Canvas.FIRE);
    key(Canvas.FIRE);
    Thread.sleep(500); // the panel slides out and the loop lays the sliders out
    Slider speed = canvas.menu.sliders.sliders[0];
    // Pressing 2 px inside the thumb and 8 px below the panel top lands inside the speed slider.
    int x = speed.thumbX + 2;
    int y = speed.panelY + 8;
    canvas.pointerPressed(x, y);
    canvas.pointerDragged(x + 30, y);
    canvas.pointerReleased(x + 68, y);
    // thumb from 49 to 117 on the track 4..140 of slbg.png and slbt.png: 1 + 1199 * 113 / 136
    assertEquals(117, speed.thumbX);
    assertEquals(997, color().step);
    Thread.sleep(100); // the loop paints the thumb where it now stands
    canvas.pointerPressed(speed.thumbX + 2, y);
    // Releasing 500 px to the right passes the track end, so the value is expected to stop at the
    // maximum.
    canvas.pointerReleased(speed.thumbX + 500, y);
    assertEquals(1200, color().step);
  }
}
