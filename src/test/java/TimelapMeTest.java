/*
 * Runs the timelapMe sketch against a PHP built-in server that serves a temporary copy of
 * stubs/photolog, with the JVM's HTTP proxy pointed at that server so the sketch's web requests
 * reach it. Each test posts mouse and key events into the sketch and polls its mensajes field for
 * the expected status text. Tests run in name order, and each relies on the state the previous one
 * left: the login, the images on the server, and then the generated movie.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.*;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.*;
import org.junit.runners.MethodSorters;
import processing.core.PApplet;
import processing.event.*;

/** Drives the running sketch; each test goes on from the one before. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TimelapMeTest {
  static final String SAVED = "demo: Image succesfully saved, now you can add any comment for it on the website";
  static Path www;
  static Process site;
  /**
   * Created once, so every test acts on this same running sketch.
   */
  static timelapMe sketch = new timelapMe();

  @BeforeClass
  public static void start() throws Exception {
    www = Files.createTempDirectory("photolog");
    for (File f : new File("stubs/photolog").listFiles()) Files.copy(f.toPath(), www.resolve(f.getName()));
    // Port 0 lets the OS pick a free port, and its number is kept in http.proxyPort to be reused
    // as the php server's port.
    try (ServerSocket free = new ServerSocket(0)) { System.setProperty("http.proxyPort", "" + free.getLocalPort()); }
    System.setProperty("http.proxyHost", "localhost");
    // php -S serves www on the proxy port, so requests sent through the proxy are answered by this
    // server.
    site = new ProcessBuilder("php", "-S", "localhost:" + System.getProperty("http.proxyPort"), "-t", "" + www).start();
    // The sketch path is a fresh temporary folder, so the later videos/demo.mov checks only see
    // output from this run.
    PApplet.runSketch(new String[] { "--sketch-path=" + Files.createTempDirectory("timelapme"), "timelapMe" }, sketch);
  }

  @AfterClass
  public static void stop() { site.destroy(); }

  /** Waits for the message. */
  static void expect(String message) throws InterruptedException {
    // Polls every 50 ms up to 300 times, about 15 s, then asserts, so a timeout fails and reports
    // the last message seen.
    for (int i = 0; i < 300 && !message.equals(sketch.mensajes); i++) Thread.sleep(50);
    assertEquals(message, sketch.mensajes);
  }

  static void click(int x, int y) throws InterruptedException {
    sketch.postEvent(new MouseEvent(null, 0, MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
    Thread.sleep(100); // a frame
  }

  /** Clicks menu row y, then its item at row itemY. */
  static void menu(int y, int itemY) throws InterruptedException {
    click(25, y);
    click(125, itemY);
  }

  static void type(String keys) {
    // Each char is sent as both key and keyCode, so '\b' arrives as Processing's BACKSPACE (8).
    for (char k : keys.toCharArray()) sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, k, k));
  }

  @Test
  public void a_about() throws Exception {
    click(25, 51);
    menu(38, 38); // Capture
    expect("You need to login first");
    assertEquals(160, sketch.Imglogo2.width);
  }

  @Test
  public void b_login() throws Exception {
    menu(25, 25); // Login
    click(300, 215);
    type("demo");
    click(300, 250);
    type("wrong");
    click(390, 215);
    expect("Problems with the user, password or internet access");
    menu(25, 25);
    click(300, 250);
    // Five backspaces erase the five letters of "wrong" before the correct password is typed.
    type("\b\b\b\b\bsecret&1");
    click(390, 215);
    expect("demo: succesfully connected!");
  }

  @Test
  public void c_capture() throws Exception {
    menu(38, 38);
    expect("demo: this is your first capture");
    type(" ");
    expect(SAVED);
    // A JFIF JPEG holds the ASCII text JFIF in bytes 6 to 9, so this checks that the stored upload
    // is a JPEG.
    assertEquals("JFIF", new String(Files.readAllBytes(www.resolve("images/content/100001.jpg")), 6, 4));
    menu(38, 38);
    expect("demo: Previous image correctly loaded");
    type(" "); // a second picture
    expect(SAVED);
    assertTrue(sketch.acoplamiento && sketch.Imgprevia.width == 640 && sketch.Imgprevia.height == 480);
  }

  @Test
  public void d_generate() throws Exception {
    menu(38, 51); // Generate
    click(267, 214); // the slider's middle
    click(430, 215);
    expect("Generated video: /videos/demo.mov");
    File movie = new File(sketch.sketchPath, "videos/demo.mov");
    // The movie should hold the two captured frames, and a total duration of 2/13 s (within 0.01)
    // means they were encoded at 13 frames per second.
    assertEquals(2 / 13.0, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(movie)).getVideoTrack().getMeta().getTotalDuration(), 0.01);
  }

  @Test
  public void e_siteDown() throws Exception {
    site.destroy();
    // Waiting for exit ensures later requests find no server, so the error messages below are
    // reached.
    site.waitFor();
    menu(25, 25);
    click(390, 215); // login: no answer
    menu(38, 38);
    expect("demo: There was a problem while loading the previous image");
    type(" ");
    expect("demo: There were problems while saving the image on the server");
    menu(38, 51);
    click(430, 215);
    expect("demo: There were problems while loading the images");
    // videos/demo.mov must still be over 1000 bytes after the generation that failed.
    assertTrue(new File(sketch.sketchPath, "videos/demo.mov").length() > 1000);
  }
}
