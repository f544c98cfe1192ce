package unnamed;

/**
 * Frame loop that sleeps out the remainder of frameDelay. A frame that overruns starts the next
 * one immediately.
 */
final class FrameLoop implements Runnable {
  private final FrameCanvas canvas;
  
  FrameLoop(FrameCanvas canvas) {
    this.canvas = canvas;
  }
  
  public final void run() {
    while (this.canvas.running & this.canvas.thread == Thread.currentThread()) {
      long frameStart = System.currentTimeMillis();
      this.canvas.update();
      this.canvas.repaint();
      this.canvas.serviceRepaints();
      long timeTaken;
      if ((timeTaken = System.currentTimeMillis() - frameStart) < this.canvas.frameDelay) {
        try {
          // An interrupted sleep is ignored, and the loop continues while running stays true and
          // it is still the canvas's thread.
          Thread.sleep(this.canvas.frameDelay - timeTaken);
        } catch (Exception exception) {}
      }
    }
  }
}
