// controlP5 stand-in, Textfield: a click gives it the keys; in password mode it shows stars.
package controlP5;

import processing.core.PApplet;

public class Textfield extends Controller {
  String text = "";
  boolean password;

  public void setPasswordMode(boolean password) { this.password = password; }
  public String getText() { return text; }
  void press(int mx) { cp5.focus = this; }

  void draw() { box(label + ": " + (password ? "*".repeat(text.length()) : text)); }

  void key(char k) {
    if (k == PApplet.BACKSPACE) text = text.replaceFirst(".$", "");
    else if (k >= ' ' && k != PApplet.CODED && k != PApplet.DELETE) text += k;
  }
}
