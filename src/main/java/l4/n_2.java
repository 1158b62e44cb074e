package l4;

/**
 * Makes pairs.
 */
public final class n_2 {
    private n_2() {
    }

    public static <A, B> j_2<A, B> a(A first, B second) {
        return new j_2<>(first, second);
    }
}
