package menu;

/** A menu's items. */
public class MenuModel {
}
