// Stand-in for processing.video.MovieMaker, the QuickTime writer: jcodec writes H.264 in a .mov here.
// Its codec, quality and key-frame settings have no counterpart.
package processing.video;

import java.awt.image.BufferedImage;
import java.io.*;
import org.jcodec.api.awt.AWTSequenceEncoder;
import processing.core.PApplet;

public class MovieMaker {
  public static final int SORENSON = 1398165809, HIGH = 768;
  AWTSequenceEncoder encoder;

  public MovieMaker(PApplet parent, int w, int h, String filename, int fps, int type, int quality, int keyFrameRate) {
    try { encoder = AWTSequenceEncoder.createSequenceEncoder(new File(parent.savePath(filename)), fps); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public void addFrame(int[] pixels, int w, int h) {
    BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    frame.setRGB(0, 0, w, h, pixels, 0, w);
    try { encoder.encodeImage(frame); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public void finish() {
    try { encoder.finish(); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
