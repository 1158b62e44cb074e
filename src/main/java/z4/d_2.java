package z4;

/**
 * Range helpers.
 */
public final class d_2 {
    private d_2() {
    }

    /**
     * The value, but at least the minimum.
     */
    public static int a(int value, int minimum) {
        return Math.max(value, minimum);
    }
}
