package m4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l4.j_2;

/**
 * Iterable helpers.
 */
public final class k_2 {
    private k_2() {
    }

    /**
     * The elements of both side by side, as long as the shorter.
     */
    public static <A, B> List<j_2<A, B>> p(Iterable<A> first, Iterable<B> second) {
        List<j_2<A, B>> pairs = new ArrayList<>();
        Iterator<A> firstIterator = first.iterator();
        Iterator<B> secondIterator = second.iterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            pairs.add(new j_2<>(firstIterator.next(), secondIterator.next()));
        }
        return pairs;
    }
}
