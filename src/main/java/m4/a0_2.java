package m4;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import l4.j_2;

/**
 * Map helpers.
 */
public final class a0_2 {
    private a0_2() {
    }

    /**
     * An empty map.
     */
    public static <K, V> Map<K, V> d() {
        return Collections.emptyMap();
    }

    /**
     * The capacity a hash map needs to hold the given number of entries without growing.
     */
    public static int a(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * A map of the pairs, in their order; a later pair replaces an earlier one with the same key.
     */
    public static <K, V> Map<K, V> g(Iterable<j_2<K, V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (j_2<K, V> pair : pairs) {
            map.put(pair.c(), pair.d());
        }
        return map;
    }
}
