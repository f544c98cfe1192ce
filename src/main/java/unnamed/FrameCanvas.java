package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Base canvas that drives update and repaint on its own thread while shown.
 */
public abstract class FrameCanvas extends Canvas {
  public boolean running = false;
  /**
   * Target frame period in milliseconds, about 28 frames per second.
   */
  int frameDelay = 35;
  Thread thread;
  private FrameLoop loop;
  
  public FrameCanvas() {
    setFullScreenMode(true);
    getWidth();
    getHeight();
  }
  
  protected abstract void update();
  
  /**
   * A fresh loop thread starts on every show. The previous one ends once running turns false in
   * hideNotify, or once it is no longer the canvas's thread.
   */
  protected void showNotify() {
    super.showNotify();
    System.currentTimeMillis();
    this.running = true;
    this.loop = new FrameLoop(this);
    this.thread = new Thread(this.loop);
    this.thread.start();
  }
  
  protected void hideNotify() {
    super.hideNotify();
    this.running = false;
  }
}
