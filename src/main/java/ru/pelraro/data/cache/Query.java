/*
 * Cache query made of per-key selectors and values, their negated counterparts, a comparator, and
 * offset and limit for paging.
 */
package ru.pelraro.data.cache;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;

public interface Query<K> {

	Map<K, Set<IndexSelector<?>>> getIndexSelectors();

	Map<K, Set<Object>> getIndexValues();

	Comparator<?> getComparator();

	Map<K, Set<IndexSelector<?>>> getNegatedSelectors();

	Map<K, Set<Object>> getNegatedValues();

	int getLimit();

	int getOffset();
}
