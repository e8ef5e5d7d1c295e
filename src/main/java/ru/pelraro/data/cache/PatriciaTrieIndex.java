/*
 * Word index that maps each lowercased word of a normalized key to a sorted unique list of values,
 * stored in a PATRICIA trie so that lookupLists can return every list whose word starts with a
 * prefix. put normalizes the key with normalizeSearchQuery, splits it on whitespace and adds the
 * value under each word. remove does the reverse and drops a word once its list is empty. copy
 * builds a new trie holding a new list object for each word.
 */
package ru.pelraro.data.cache;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections4.trie.PatriciaTrie;

import ru.pelraro.data.cmd.database.SearchLocalCommand;

public class PatriciaTrieIndex<V extends Comparable<V>> implements Index<String, V> {
	private static Pattern WHITESPACE = Pattern.compile("\\s+");

	private PatriciaTrie<SortedUniqueList<V>> trie = new PatriciaTrie<>();

	public PatriciaTrieIndex() {
	}

	@Override
	public V put(String key2, V value) {
		// An empty key indexes nothing and returns null; remove has no such check.
		if (!key2.isEmpty()) {
			String key = SearchLocalCommand.normalizeSearchQuery(key2);
			//check each word
			for (String string : WHITESPACE.split(key.toLowerCase())) {
				SortedUniqueList<V> values = get(string);
				if (values == null) {
					trie.put(string, (values = new SortedUniqueList<V>()));
				}
				values.add(value);
			}
			return value;
		} else {
			return null;
		}
	}

	@Override
	public void remove(String key2, V value) {
		String key = SearchLocalCommand.normalizeSearchQuery(key2);
		//check each word
		for (String string : WHITESPACE.split(key.toLowerCase())) {
			SortedUniqueList<V> values = get(string);
			if (values != null) {
				values.remove(value);
				//cleanup for empty values
				if (values.isEmpty()) {
					trie.remove(string);
				}
			}
		}
	}

	private PatriciaTrieIndex(PatriciaTrie<SortedUniqueList<V>> sourceTrie) {
		for (Map.Entry<String, SortedUniqueList<V>> entry : sourceTrie.entrySet()) {
			trie.put(entry.getKey(), new SortedUniqueList<>((Collection<V>) entry.getValue()));
		}
	}

	@Override
	public Index<String, V> copy() {
		return new PatriciaTrieIndex<>(trie);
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
		// For example, the prefix "wor" returns the lists stored under both "world" and "work".
		return trie.prefixMap(prefix).values();
	}

	@Override
	public Set<String> keySet() {
		return trie.keySet();
	}

	@Override
	public Collection<SortedUniqueList<V>> values() {
		return trie.values();
	}
}
