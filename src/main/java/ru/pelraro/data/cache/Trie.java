/*
 * Marker type with no methods, implemented by TernarySearchTrie.
 */
package ru.pelraro.data.cache;

public interface Trie<V> {

}
