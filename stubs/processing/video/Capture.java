// Stand-in for the camera of processing.video (a device): a moving test card.
package processing.video;

import processing.core.*;

public class Capture extends PImage {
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

  /** The next frame: grey stripes moving across. */
  public void read() {
    int t = (int) (System.currentTimeMillis() / 20 % 256);
    for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | (i % width + i / width + t) % 256 * 0x10101;
    updatePixels();
  }
}
