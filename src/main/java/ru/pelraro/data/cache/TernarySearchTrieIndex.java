/*
 * Indexes values by the words of a text. put normalizes the text with
 * SearchLocalCommand.normalizeSearchQuery, lowercases it, splits it on whitespace, and adds the
 * value to one SortedUniqueList per word, keyed in a TernarySearchTrie. remove undoes this word by
 * word and drops a word once its list is empty. lookupLists returns the list of every word that
 * starts with a prefix.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Set;

import ru.pelraro.data.cmd.database.SearchLocalCommand;

public class TernarySearchTrieIndex<V extends Comparable<V>> implements Index<String, V> {

    private TernarySearchTrie<SortedUniqueList<V>> trie = new TernarySearchTrie<SortedUniqueList<V>>();

    public TernarySearchTrieIndex() {
    }

    @Override
    public V put(String name, V value) {
        // An empty name indexes nothing and returns null instead of the value.
        if (name.isEmpty()) {
            return null;
        }
        String normalizedQuery = SearchLocalCommand.normalizeSearchQuery(name);
        // If the normalized text is "red car", value is added under both "red" and "car". A word
        // whose list already holds value is left unchanged.
        String[] words = normalizedQuery.toLowerCase().split("\\s+");
        for (String word : words) {
            SortedUniqueList<V> list = get(word);
            if (list == null) {
                list = new SortedUniqueList<V>();
                trie.put(word, list);
            }
            list.add(value);
        }
        return value;
    }

    @Override
    public void remove(String key, V value) {
        String normalizedQuery = SearchLocalCommand.normalizeSearchQuery(key);
        // Lowercased before splitting, matching put.
        String[] words = normalizedQuery.toLowerCase().split("\\s+");
        for (String word : words) {
            SortedUniqueList<V> list = get(word);
            if (list != null) {
                list.remove(value);
                if (list.isEmpty()) {
                    trie.remove(word);
                }
            }
        }
    }

    /**
     * Each list is rebuilt as a new SortedUniqueList, so the copy's lists change independently,
     * though they hold the same element objects.
     */
    private TernarySearchTrieIndex(TernarySearchTrie<SortedUniqueList<V>> other) {
        for (String key : other.keySet()) {
            trie.put(key, new SortedUniqueList<V>(other.get(key)));
        }
    }

    @Override
    public Index<String, V> copy() {
        return new TernarySearchTrieIndex<V>(trie);
    }

    @Nullable
    @Override
    public SortedUniqueList<V> get(String key) {
        return trie.get(key);
    }

    @Override
    public void clear() {
        trie.clear();
    }

    @Override
    public Collection<SortedUniqueList<V>> lookupLists(String prefix) {
        // Stored words were lowercased in put, so the prefix must already be lowercase to match
        // them.
        return trie.getWithPrefix(prefix);
    }

    @Override
    public Collection<SortedUniqueList<V>> values() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> keySet() {
        return trie.keySet();
    }
}
