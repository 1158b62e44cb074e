package m4;

import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * The array as a list.
     */
    public static <T> List<T> f(T[] array) {
        return Arrays.asList(array);
    }
}
