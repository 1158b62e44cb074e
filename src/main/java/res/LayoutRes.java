/*
 * Names the layouts that the screens and the key pad inflate. Each value is a resource id, not a
 * view.
 */
package res;

/**
 * The layouts that the screens inflate, each equal to its R.layout value.
 */
public final class LayoutRes {
    public static final int activity_section_list = R.layout.activity_section_list;
    public static final int activity_bookmarks = R.layout.activity_bookmarks;
    public static final int item_bookmark = R.layout.item_bookmark;
    public static final int activity_html_info = R.layout.activity_html_info;
    public static final int activity_help_us = R.layout.activity_help_us;
    public static final int numeric_key_pad = R.layout.numeric_key_pad;

    private LayoutRes() {
    }
}
