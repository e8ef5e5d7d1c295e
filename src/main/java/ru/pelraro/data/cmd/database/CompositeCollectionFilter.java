/*
 * Filter of type T that holds a list of other filters of the same element type.
 */
package ru.pelraro.data.cmd.database;

import java.util.ArrayList;
import java.util.List;

public class CompositeCollectionFilter<T> implements CollectionFilter<T>{

    private final List<CollectionFilter<T>> filters = new ArrayList<>();

}
