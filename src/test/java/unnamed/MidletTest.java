package unnamed;

import com.lanvalix.ambientlightv2.Main;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts com.lanvalix.ambientlightv2.Main in MicroEmulator headless, as the emulator starts it,
 * and hands the tests the MIDlet and its main canvas. Each start replaces the MIDlet before it.
 */
abstract class MidletTest {
  static final int LEFT_SOFT = -6;
  static final int RIGHT_SOFT = -7;
  Main main;
  MainCanvas canvas;

  /** link: the suite's Basic-Get-More-URL, handed in by a JAD of the test's own; null: none. */
  final void start(String link) throws Exception {
    String[] args = {"--quiet", "--appclassloader", "system", Main.class.getName()};
    if (link != null) {
      File jad = File.createTempFile("more", ".jad");
      jad.deleteOnExit();
      FileWriter writer = new FileWriter(jad);
      writer.write("Basic-Get-More-URL: " + link + "\n");
      writer.close();
      args = new String[] {args[0], args[1], args[2], args[3], "--propertiesjad", jad.getPath()};
    }
    Headless.main(args);
    main = (Main) MIDletBridge.getCurrentMIDlet();
    canvas = (MainCanvas) current(MainCanvas.class);
  }

  /** The display's current screen, once it is of the given type (setCurrent is queued). */
  final Displayable current(Class type) throws InterruptedException {
    for (int i = 0; i < 100 && !type.isInstance(Display.getDisplay(main).getCurrent()); i++) {
      Thread.sleep(20);
    }
    return Display.getDisplay(main).getCurrent();
  }

  final void key(int gameAction) {
    canvas.keyPressed(canvas.getKeyCode(gameAction));
  }

  final LightState color() throws Exception {
    Field field = MainCanvas.class.getDeclaredField("color");
    field.setAccessible(true);
    return (LightState) field.get(canvas);
  }

  final boolean destroyed() {
    return MIDletBridge.getMIDletContext(main) == null;
  }

  @After
  public final void stopLoop() {
    canvas.running = false;
  }
}
