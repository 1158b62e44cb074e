/*
 * Names the strings the screens read. is_amazon_store is read as a string flag, which
 * InfoScreensTest overrides with "Y".
 */
package res;

/**
 * The strings that the screens read, each equal to its R.string value.
 */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int email = R.string.email;
    public static final int publisher = R.string.publisher;
    public static final int privacy_policy = R.string.privacy_policy;
    public static final int is_amazon_store = R.string.is_amazon_store;

    private StringRes() {
    }
}
