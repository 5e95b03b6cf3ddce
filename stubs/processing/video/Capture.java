// Stand-in for the camera of processing.video (a device): a moving test card.
package processing.video;

import processing.core.*;

public class Capture extends PImage {
  static final int[] BARS = { 0xffffff, 0xffff00, 0xffff, 0xff00, 0xff00ff, 0xff0000, 0xff, 0 };

  public Capture(PApplet parent, int w, int h, int fps) {
    super(w, h, RGB);
    Thread camera = new Thread(() -> { // fps frames a second
      try {
        for (;; Thread.sleep(1000 / fps)) parent.getClass().getMethod("captureEvent", Capture.class).invoke(parent, this);
      } catch (Exception e) { throw new RuntimeException(e); }
    });
    camera.setDaemon(true);
    camera.start();
  }

  /** The next frame: bars moving right, crossed by bands moving down. */
  public void read() {
    int t = (int) (System.currentTimeMillis() / 20 % 640);
    for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | BARS[(i % width + t) / 80 % 8] ^ (i / width + t) / 40 % 2 * 0x404040;
    updatePixels();
  }
}
