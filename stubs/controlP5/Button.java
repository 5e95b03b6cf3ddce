// controlP5 stand-in, Button: a click fires it.
package controlP5;

public class Button extends Controller {}
