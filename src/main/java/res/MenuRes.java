/*
 * Names the options menu that the section list screen inflates.
 */
package res;

/**
 * The menus that the screens inflate, each equal to its R.menu value.
 */
public final class MenuRes {
    public static final int main_menu = R.menu.main_menu;

    private MenuRes() {
    }
}
