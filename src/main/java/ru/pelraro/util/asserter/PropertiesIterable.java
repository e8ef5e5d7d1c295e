/*
 * Yields one string per map entry, in the map's entrySet order, each made with the entry's
 * toString.
 */
package ru.pelraro.util.asserter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections4.iterators.IteratorChain;

class PropertiesIterable implements Iterable<String> {

    private final Map<String, String> properties;

    public PropertiesIterable(Map<String, String> properties) {
        this.properties = properties;
    }

    @Override
    public Iterator<String> iterator() {
        // Each entry is wrapped in a one-element iterator and chained; an empty map gives an empty
        // iteration. Strings are built when iterator() is called, so later map changes show up in
        // later passes.
        Collection<Iterator<? extends String>> iterators = new ArrayList<>();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            iterators.add(Collections.singleton(entry.toString()).iterator());
        }

        return new IteratorChain<>(iterators);
    }
}
