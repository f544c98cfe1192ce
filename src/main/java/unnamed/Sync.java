/*
 * Offers isIdle, which takes a private lock and returns false.
 */
package unnamed;

public final class Sync {
  private static Object lock = new Object();
  
  static {
    new Object();
  }
  
  private Sync() {}
  
  public static boolean isIdle() {
    synchronized (lock) {
      return false;
    }
  }
}
