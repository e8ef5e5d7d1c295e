/*
 * Static helpers over collections: merging two collections, splitting by a predicate, grouping
 * with a key and value transformer, gathering the keys of several maps, and cutting lists into
 * pieces. chunk returns subList views of its input, while chunkAs copies elements into new lists
 * of a requested List class through asListOfType.
 */
package ru.pelraro.utils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {

    /**
     * Keeps duplicates and order: all of a, then all of b, in a new ArrayList.
     */
    public static <T> List<T> merge(Collection<T> a, Collection<T> b) {
        List<T> res = new ArrayList<T>(a);
        res.addAll(b);
        return res;
    }

    /**
     * listType needs an accessible no-argument constructor; if newInstance throws
     * InstantiationException or IllegalAccessException, the fixed-size Arrays.asList view is
     * returned instead.
     */
    private static <T> List<T> asListOfType(T[] arr, @SuppressWarnings("rawtypes") Class<? extends List> listType) {
        List<T> list = Arrays.asList(arr);
        try {
            @SuppressWarnings("unchecked")
            List<T> typedList = listType.newInstance();
            typedList.addAll(list);
            list = typedList;
        } catch (InstantiationException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return list;
    }

    public static interface Selector<T> {

        boolean matches(T elem);
    }

    @SafeVarargs
    public static <K, V> List<K> keysOf(Map<K, V> ... maps) {
        // The HashSet keeps a key shared by several maps only once, so the list has unique keys in
        // no set order; null and empty maps are skipped.
        Set<K> result = new HashSet<>();
        for (Map<K, V> map : maps) {
            if (map != null && !map.isEmpty()) {
                result.addAll(map.keySet());
            }
        }
        return new ArrayList<>(result);
    }

    public static <T> List<List<T>> chunkAs(List<T> set, int size,
            @SuppressWarnings("rawtypes") Class<? extends List> listType) {

        // Rejects non-positive sizes before they reach the division that computes count.
        if (size <= 0) {
            throw new IllegalArgumentException("size must be > than 0!!!!");
        }

        Object[] setAsObjectArr = set.toArray();
        // Example: 5 elements with size 2 gives ceil(2.5) = 3.
        int count = (int) Math.ceil(setAsObjectArr.length / (double) size);
        List<List<T>> result = new ArrayList<>(count);

        // Each i tries two windows of length size, one starting at i*size and one at i*size+1, and
        // adds a window only when it lies wholly inside the list. For 5 elements and size 2: i=0
        // adds [0,2) and [1,3), i=1 adds [2,4) and [3,5), and i=2 adds neither.
        for (int i = 0; i < count; i++) {
            int lastIdxExc = i * size + size;
            lastIdxExc = Math.min(lastIdxExc, setAsObjectArr.length);
            if (lastIdxExc == i * size + size) {
                @SuppressWarnings("unchecked")
                List<T> list = asListOfType((T[]) Arrays.copyOfRange(
                        setAsObjectArr, i * size, lastIdxExc), listType);
                result.add(list);
            }
            lastIdxExc = i * size + 1 + size;
            lastIdxExc = Math.min(lastIdxExc, setAsObjectArr.length);
            if (lastIdxExc == i * size + 1 + size) {
                @SuppressWarnings("unchecked")
                List<T> list = asListOfType((T[]) Arrays.copyOfRange(
                        setAsObjectArr, i * size + 1, lastIdxExc), listType);
                result.add(list);
            }
        }

        return result;

    }

    /**
     * Matching elements go to the first part of the pair and the rest to the second, each part
     * keeping iteration order.
     */
    public static <T> Pair<Collection<T>, Collection<T>> split(Collection<T> set, Selector<T> selector) {
        Collection<T> leftPart = new ArrayList<>();
        Collection<T> rightPart = new ArrayList<>();
        for (T t : set) {
            if (selector.matches(t)) {
                leftPart.add(t);
            } else {
                rightPart.add(t);
            }
        }
        return new Pair<Collection<T>, Collection<T>>(leftPart, rightPart);
    }

    /**
     * Example: 7 elements with size 3 gives 3 groups, [0,3), [3,6) and [6,7). Each group is a
     * subList view backed by the input list, not a copy.
     */
    public static <T> List<List<T>> chunk(List<T> set, int size) {
        int numOfGroups = (int) Math.ceil((double) set.size() / size);
        ArrayList<List<T>> result = new ArrayList<List<T>>();
        for (int i = 0; i < numOfGroups; i++) {
            int firstElemIndex = i * size;
            int lastElemIndex = Math.min(firstElemIndex + size, set.size());
            List<T> subList = set.subList(firstElemIndex, lastElemIndex);
            result.add(subList);
        }
        return result;
    }

    /**
     * getKey and transform run once per element; within a key's list, values keep input order, and
     * a null key works because HashMap accepts it.
     */
    public static <T, K, V> Map<K, List<V>> groupBy(Collection<T> set, MapTransformer<T, K, V> transformer) {
        Map<K, List<V>> res = new HashMap<>();
        for (T t : set) {
            K key = transformer.getKey(t);
            if (!res.containsKey(key)) {
                res.put(key, new ArrayList<V>());
            }
            res.get(key).add(transformer.transform(t));
        }
        return res;
    }

    public interface MapTransformer<T, K, V> {
        V transform(T value);

        K getKey(T value);
    }

    public interface Transformer<T, R> {
    }

    /**
     * Sizing the array to the collection lets toArray fill it directly.
     */
    public static String[] toStringArray(Collection<String> collection){
        return collection.toArray(new String[collection.size()]);
    }

}
