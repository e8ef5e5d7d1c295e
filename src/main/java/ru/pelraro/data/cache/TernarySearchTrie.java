/*
 * Maps string keys to values in a ternary search trie. Each node holds one character: its left and
 * right children hold smaller and larger characters at the same position, and its middle child
 * continues to the next position. Lookups, inserts and removals recurse from root and advance the
 * depth only through middle links. put, remove and clear keep size and the keys set up to date
 * beside the tree, so keySet is returned without walking nodes. A key counts as present only when
 * its last node holds a non-null value.
 */
package ru.pelraro.data.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public class TernarySearchTrie<V extends Copyable<V>> implements Trie<V> {

    private class Node<T extends Copyable<T>> {
        char character;
        Node<T> left;
        Node<T> middle;
        Node<T> right;
        T value;
    }

    private Node<V> root = null;

    /**
     * Counts keys holding a non-null value. put raises it only for keys that are absent before the
     * insert, removeNode lowers it only when it clears a value, and clear resets it to zero.
     */
    private int size;

    private final Set<String> keys = new HashSet<String>();

    /**
     * Walks in order: the left subtree, then this node's value, then the middle subtree with this
     * character appended to key, then the right subtree. The builder is trimmed after the middle
     * walk so the right subtree sees the same prefix, and values come out in ascending key order.
     */
    private void collect(Node<V> node, StringBuilder key, Queue<V> queue) {
        if (node == null) return;
        collect(node.left, key, queue);
        V value = node.value;
        if (value != null) {
            queue.offer(value);
        }
        Node<V> middle = node.middle;
        key.append(node.character);
        collect(middle, key, queue);
        key.deleteCharAt(key.length() - 1);
        collect(node.right, key, queue);
    }

    /**
     * Returns the node whose path spells key, or null. The node may exist with a null value when
     * key is only a prefix of stored keys. With only "cat" stored, "ca" finds the 'a' node, whose
     * value is null.
     */
    private Node<V> findNode(Node<V> node, String key, int depth) {
        Node<V> result;
        if (node == null) {
            return null;
        }
        char character = key.charAt(depth);
        if (character < node.character) {
            result = findNode(node.left, key, depth);
        } else if (character > node.character) {
            result = findNode(node.right, key, depth);
        } else if (depth < key.length() - 1) {
            result = findNode(node.middle, key, depth +1);
        } else {
            result = node;
        }
        return result;
    }

    /**
     * Creates any missing nodes along the path and stores value at the node of the last character.
     * A second put with the same key overwrites that value in place.
     */
    private Node<V> insert(Node<V> node, String key, V value, int depth) {
        char character = key.charAt(depth);
        if (node == null) {
            node = new Node<V>();
            node.character = character;
        }
        if (character < node.character) {
            node.left = insert(node.left, key, value, depth);
        } else if (character > node.character) {
            node.right = insert(node.right, key, value, depth);
        } else if (depth < key.length() - 1) {
            node.middle = insert(node.middle, key, value, depth + 1);
        } else {
            node.value = value;
        }
        return node;
    }

    /**
     * Clears the value at the key's last node, then drops each node left with no value and no
     * children as the recursion unwinds. Removing "cat" when it is the only key leaves root null.
     */
    private Node<V> removeNode(Node<V> node, String key, int depth) {
        if (node == null) return null;

        char character = key.charAt(depth);
        if (character < node.character) {
            node.left = removeNode(node.left, key, depth);
        } else if (character > node.character) {
            node.right = removeNode(node.right, key, depth);
        } else if (depth < key.length() - 1) {
            node.middle = removeNode(node.middle, key, depth + 1);
        } else if (node.value != null) {
            node.value = null;
            --size;
        }
        if (node.value == null && node.left == null && node.right == null && node.middle == null) {
            return null;
        }
        return node;
    }

    public void clear() {
        root = null;
        // keys is emptied here too, so keySet matches the trie after clear.
        keys.clear();
        size = 0;
    }

    public V get(String key) {
        Node<V> node = findNode(root, key, 0);
        return node != null ? node.value : null;
    }

    /**
     * containsKey has to run before insert; after the insert the key would already be present and
     * size would never grow.
     */
    public void put(String key, V object) {
        if (!containsKey(key)) {
            ++size;
            keys.add(key);
        }
        root = insert(root, key, object, 0);
    }

    public void remove(String key) {
        root = removeNode(root, key, 0);
        keys.remove(key);
    }

    /**
     * The prefix's own value, if any, comes first, followed by the values of longer keys in key
     * order.
     */
    public Collection<V> getWithPrefix(String prefix) {
        Queue<V> values = new LinkedList<V>();
        Node<V> node = findNode(root, prefix, 0);
        if (node == null) {
            return values;
        }
        V value = node.value;
        if (value != null) {
            values.offer(value);
        }
        StringBuilder key = new StringBuilder(prefix);
        // only the keys that continue the prefix lie below the middle link
        collect(node.middle, key, values);
        return values;
    }

    /**
     * A key whose stored value is null counts as absent.
     */
    public boolean containsKey(String key) {
        return get(key) != null;
    }

    public Set<String> keySet() {
        return keys;
    }
}
