// Stand-in for the controlP5 GUI library: controls drawn after the sketch's draw(), worked by mouse and keys.
package controlP5;

import java.util.ArrayList;
import processing.core.PApplet;
import processing.event.*;

/**
 * Keeps controls in the order added, draws the shown ones after draw(), gives a press to the
 * last-added shown control under the mouse and keys to the focused text field; a sketch method
 * named like a control is called only with an int argument here, unlike controlP5, which also
 * calls float ones.
 */
public class ControlP5 {
  PApplet sketch;
  ArrayList<Controller> controllers = new ArrayList<>();
  Textfield focus;

  public ControlP5(PApplet sketch) {
    this.sketch = sketch;
    sketch.registerMethod("draw", this);
    sketch.registerMethod("mouseEvent", this);
    sketch.registerMethod("keyEvent", this);
  }

  <T extends Controller> T add(T c, String name, float value, int x, int y, int w, int h) {
    c.cp5 = this;
    c.name = c.label = name;
    c.value = value;
    c.x = x; c.y = y; c.w = w; c.h = h;
    controllers.add(c);
    return c;
  }

  public MultiList addMultiList(String name, int x, int y, int w, int h) { return add(new MultiList(), name, 0, x, y, w, h); }
  public Button addButton(String name, float value, int x, int y, int w, int h) { return add(new Button(), name, value, x, y, w, h); }
  public Textfield addTextfield(String name, int x, int y, int w, int h) { return add(new Textfield(), name, 0, x, y, w, h); }

  public Slider addSlider(String name, float min, float max, float value, int x, int y, int w, int h) {
    Slider s = add(new Slider(), name, value, x, y, w, h);
    s.min = min;
    s.max = max;
    return s;
  }

  public void draw() { for (Controller c : controllers) if (c.shown()) c.draw(); }

  public void mouseEvent(MouseEvent e) {
    int mx = e.getX(), my = e.getY(), action = e.getAction();
    Controller hit = null;
    for (Controller c : controllers) if (c.shown() && mx >= c.x && mx < c.x + c.w && my >= c.y && my < c.y + c.h) hit = c;
    if (action == MouseEvent.PRESS) focus = null;
    if (hit != null && (action == MouseEvent.PRESS || action == MouseEvent.DRAG && hit instanceof Slider)) hit.press(mx);
  }

  public void keyEvent(KeyEvent e) {
    if (e.getAction() == KeyEvent.PRESS && focus != null) focus.key(e.getKey());
  }

  void fire(Controller c) { // the sketch's controlEvent, then its method named like c
    call("controlEvent", ControlEvent.class, new ControlEvent(c));
    call(c.name, int.class, (int) c.value);
  }

  void call(String method, Class<?> type, Object argument) {
    try { sketch.getClass().getMethod(method, type).invoke(sketch, argument); } catch (NoSuchMethodException e) { // none
    } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
  }
}
