package ru.pelraro.data.cache;

/**
 * Entry whose cache weight is used to size the cache.
 */
public interface ResEntry {
	/**
	 * Get cache weight for values.
	 */
	int getWeight();
}
