// Stand-in for the Bytes2Web library's ImageToWeb: encodes an image and uploads it.
package org.seltar.Bytes2Web;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import javax.imageio.ImageIO;
import processing.core.*;

public class ImageToWeb {
  String type = "jpg";

  public ImageToWeb(PApplet parent) {}
  public void setType(int type) {} // JPEG only

  public byte[] getBytes(PImage img) {
    img.loadPixels();
    BufferedImage picture = new BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_RGB);
    picture.setRGB(0, 0, img.width, img.height, img.pixels, 0, img.width);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try { ImageIO.write(picture, type, out); } catch (IOException e) { throw new UncheckedIOException(e); }
    return out.toByteArray();
  }

  /**
   * Unlike Bytes2Web, which can open the server's reply in a browser when popup is true, this stub
   * ignores popup.
   */
  public void post(String field, String url, String filename, boolean popup, byte[] bytes) {
    try {
      URLConnection http = new URL(url).openConnection();
      http.setDoOutput(true);
      http.setRequestProperty("Content-Type", "multipart/form-data; boundary=ImageToWeb");
      OutputStream out = http.getOutputStream();
      out.write(("--ImageToWeb\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + filename + "." + type + "\"\r\n\r\n").getBytes());
      out.write(bytes);
      out.write(("\r\n--ImageToWeb--\r\n").getBytes());
      http.getInputStream().readAllBytes();
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
