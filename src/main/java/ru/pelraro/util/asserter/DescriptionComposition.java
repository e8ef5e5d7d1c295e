/*
 * Presents several descriptions as one stream of strings, visiting each in turn and chaining their
 * iterables with commons-collections IteratorChain.
 */
package ru.pelraro.util.asserter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections4.iterators.IteratorChain;

class DescriptionComposition implements Iterable<String> {

    private final Asserter.Description[] descriptions;

    public DescriptionComposition(Asserter.Description... descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public Iterator<String> iterator() {
        Collection<Iterator<? extends String>> iterators = new ArrayList<>(descriptions.length);
        IterableVisitor visitor = new IterableVisitor();
        // One visitor is reused and keeps only its last result, so each iterator must be taken
        // right after its accept call, before the next description overwrites it.
        for (Asserter.Description description : descriptions) {
            description.accept(visitor);
            iterators.add(visitor.getIterable().iterator());
        }
        return new IteratorChain<>(iterators);
    }
}
