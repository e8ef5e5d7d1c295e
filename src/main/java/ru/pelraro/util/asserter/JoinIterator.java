/*
 * Interleaves separators between delegate elements: for a, b, c it yields a, sep, b, sep, c, with
 * no leading or trailing separator.
 */
package ru.pelraro.util.asserter;

import java.util.Iterator;

class JoinIterator implements Iterator<String> {

    private final Iterator<String> delegate;
    private final String separator;

    /**
     * 0 means the next element comes from the delegate, 1 means a separator is due.
     */
    private int state = 0;

    public JoinIterator(Iterator<String> delegate, String separator) {
        this.delegate = delegate;
        this.separator = separator;
    }

    @Override
    public String next() {
        switch (state) {
            case 0:
                state = 1;
                return delegate.next();
            case 1:
                state = 0;
                return separator;
            default:
                throw new IllegalStateException("Unknown state " + state);
        }
    }

    @Override
    public boolean hasNext() {
        // A separator is only produced while the delegate has more, which is why none follows the
        // last element; an empty delegate yields nothing.
        return delegate.hasNext();
    }

}
