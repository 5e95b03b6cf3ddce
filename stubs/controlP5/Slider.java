// controlP5 stand-in, Slider: a press or drag sets the value under the mouse, snapped to the ticks.
package controlP5;

import processing.core.PApplet;

public class Slider extends Controller {
  float min, max;
  int ticks;

  public void setNumberOfTickMarks(int ticks) { this.ticks = ticks; }
  public void setSliderMode(int mode) {}

  void draw() { box(label + ": " + value); }

  void press(int mx) {
    float share = PApplet.constrain((mx - x) / (float) w, 0, 1);
    if (ticks > 1) share = Math.round(share * (ticks - 1)) / (ticks - 1f);
    value = min + share * (max - min);
    cp5.fire(this);
  }
}
