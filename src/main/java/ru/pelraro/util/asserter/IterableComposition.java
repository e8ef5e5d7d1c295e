/*
 * Concatenates several string iterables into one, in argument order, with no separators between
 * them.
 */
package ru.pelraro.util.asserter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections4.iterators.IteratorChain;

class IterableComposition implements Iterable<String> {

    private final Iterable<String>[] iterables;

    public IterableComposition(Iterable<String>... iterables) {
        this.iterables = iterables;
    }

    @Override
    public Iterator<String> iterator() {
        // Iterators of all parts are created up front on each call to iterator(), then
        // IteratorChain walks them one after another.
        Collection<Iterator<? extends String>> iterators = new ArrayList<>(iterables.length);
        for (Iterable<String> iterable : iterables) {
            iterators.add(iterable.iterator());
        }
        return new IteratorChain<>(iterators);
    }
}
