// controlP5 stand-in, MultiList: a menu; an item opens its sub-items and fires the menu with its value.
package controlP5;

public class MultiList extends Controller {
  MultiList menu = this, parent, open; // an item's menu and holder; the item open
  int items;

  boolean shown() { return menu != this && visible && (parent == menu || menu.open == parent); }

  void press(int mx) {
    menu.open = items == 0 ? null : this;
    menu.value = value;
    cp5.fire(menu);
  }

  public MultiListButton add(String name, int value) {
    MultiListButton item = cp5.add(new MultiListButton(), name, value, menu == this ? x : x + w + 1, y + items++ * (h + 1), w, h);
    item.menu = menu;
    item.parent = this;
    return item;
  }
}
