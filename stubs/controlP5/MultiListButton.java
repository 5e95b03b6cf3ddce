// controlP5 stand-in, MultiListButton: an item of a MultiList.
package controlP5;

public class MultiListButton extends MultiList {}
