// controlP5 stand-in, Controller: the base of the controls.
package controlP5;

/**
 * Base control: draws its label in a filled box and fires on a press.
 */
public class Controller {
  ControlP5 cp5;
  String name, label;
  float value;
  int x, y, w, h;
  boolean visible = true;

  public String name() { return name; }
  public void setLabel(String label) { this.label = label; }
  public void show() { visible = true; }
  public void hide() { visible = false; }
  boolean shown() { return visible; }
  void draw() { box(label); }
  void press(int mx) { cp5.fire(this); }

  void box(String text) {
    cp5.sketch.fill(0xff003652);
    cp5.sketch.rect(x, y, w, h);
    cp5.sketch.fill(255);
    cp5.sketch.text(text, x + 4, y + h / 2 + 4);
  }
}
