// controlP5 stand-in, ControlEvent: the control that fired.
package controlP5;

public class ControlEvent {
  Controller controller;

  ControlEvent(Controller controller) { this.controller = controller; }
  public Controller controller() { return controller; }
  public float value() { return controller.value; }
}
