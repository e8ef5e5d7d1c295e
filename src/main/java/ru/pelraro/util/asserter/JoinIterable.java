package ru.pelraro.util.asserter;

import java.util.Iterator;

/**
 * Re-iterable view that puts a separator element between consecutive elements of the source; each
 * iterator() call starts a fresh JoinIterator with its own state.
 */
class JoinIterable implements Iterable<String> {

    private final Iterable<String> source;

    private final String separator;

    JoinIterable(Iterable<String> source, String separator) {
        this.source = source;
        this.separator = separator;
    }

    @Override
    public Iterator<String> iterator() {
        return new JoinIterator(source.iterator(), separator);
    }
}
