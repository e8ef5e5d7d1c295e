/*
 * Yields exactly one string, the value's toString, on every iteration.
 */
package ru.pelraro.util.asserter;

import java.util.Collections;
import java.util.Iterator;

class ConstantIterable implements Iterable<String> {

    private final Object value;

    public ConstantIterable(Object value) {
        this.value = value;
    }

    @Override
    public Iterator<String> iterator() {
        // The conversion happens when iterator() is called, so value must be non-null by then.
        return Collections.singleton(value.toString()).iterator();
    }
}
