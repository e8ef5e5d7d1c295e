/*
 * Transformer that maps each Identifier to its id, for use with Commons Collections utilities.
 */
package ru.pelraro.logic.content;

import org.apache.commons.collections4.Transformer;

import ru.pelraro.data.entities.Identifier;

public class CollectionToIdsTransformer<T extends Comparable<T>> implements Transformer<Identifier<T>, T> {

    @Override
    public T transform(Identifier<T> input) {
        return input.getId();
    }
}
