/*
 * Gives the screens the view and menu item ids under their short names. Each value is the R.id
 * constant, so lookups through either name find the same view.
 */
package res;

/**
 * The view and menu item ids that the screens look up, each equal to its R.id value.
 */
public final class IdRes {
    /**
     * The thirteen section buttons of the list screen. SectionListActivityTest expects each one to
     * open the detail screen with its own section type and its own label.
     */
    public static final int btnHea = R.id.btnHea;
    public static final int btnW = R.id.btnW;
    public static final int btnI = R.id.btnI;
    public static final int btnS = R.id.btnS;
    public static final int btnAngle = R.id.btnAngle;
    public static final int btnChavr = R.id.btnChavr;
    public static final int btnCh = R.id.btnCh;
    public static final int btnTee = R.id.btnTee;
    public static final int btnZ = R.id.btnZ;
    public static final int btnCold = R.id.btnCold;
    public static final int btnSSteel = R.id.btnSSteel;
    public static final int btnH = R.id.btnH;
    public static final int btnT = R.id.btnT;
    /**
     * Banner containers, one per screen, which the tests expect to be hidden.
     */
    public static final int sectionListAdView = R.id.sectionListAdView;
    public static final int helpUsAdView = R.id.helpUsAdView;
    public static final int htmlInfoAdView = R.id.htmlInfoAdView;
    public static final int webkit = R.id.webkit;
    /**
     * Buttons of the help-us screen. The tests expect suggest and share to go through a chooser,
     * and rate and more to open store links.
     */
    public static final int suggestBtn = R.id.suggestBtn;
    public static final int rateButton = R.id.rateButton;
    public static final int shareButton = R.id.shareButton;
    public static final int moreButton = R.id.moreButton;
    /**
     * The bookmark grid and the text view inside each of its rows.
     */
    public static final int lvBookmarks = R.id.lvBookmarks;
    public static final int txtBookmarkName = R.id.txtBookmarkName;
    /**
     * Items of main_menu on the section list screen.
     */
    public static final int menu_bookmark = R.id.menu_bookmark;
    public static final int menu_policy = R.id.menu_policy;
    public static final int menu_email_share = R.id.menu_email_share;
    public static final int menu_more_apps = R.id.menu_more_apps;
    public static final int menu_rate = R.id.menu_rate;
    public static final int menu_suggest = R.id.menu_suggest;
    /**
     * Digit keys of the numeric key pad layout.
     */
    public static final int key_0 = R.id.key_0;
    public static final int key_1 = R.id.key_1;
    public static final int key_2 = R.id.key_2;
    public static final int key_3 = R.id.key_3;
    public static final int key_4 = R.id.key_4;
    public static final int key_5 = R.id.key_5;
    public static final int key_6 = R.id.key_6;
    public static final int key_7 = R.id.key_7;
    public static final int key_8 = R.id.key_8;
    public static final int key_9 = R.id.key_9;
    public static final int key_dot = R.id.key_dot;
    public static final int key_backspace = R.id.key_backspace;
    /**
     * Operator keys whose text ExpressionEvaluator can evaluate.
     */
    public static final int key_plus = R.id.key_plus;
    public static final int key_minus = R.id.key_minus;
    public static final int key_multiply = R.id.key_multiply;
    public static final int key_divide = R.id.key_divide;
    public static final int key_increment = R.id.key_increment;
    public static final int key_decrement = R.id.key_decrement;
    /**
     * Cursor movement keys, needed because the input field shows no soft keyboard.
     */
    public static final int key_cursor_left = R.id.key_cursor_left;
    public static final int key_cursor_right = R.id.key_cursor_right;
    public static final int key_ok = R.id.key_ok;

    private IdRes() {
    }
}
