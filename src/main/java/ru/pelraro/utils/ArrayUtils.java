/*
 * Static helpers to join arrays and to test whether an array holds a value.
 */
package ru.pelraro.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ArrayUtils {

    /**
     * The result holds the elements of second first, then those of first: concatStrings({"a"},
     * "b") gives {"b", "a"}. A null first yields just the elements of second.
     */
    public static String[] concatStrings(String[] first, String... second) {
        int newLength = second.length;
        List<String> data = new ArrayList<String>();
        Collections.addAll(data, second);
        if (first != null) {
            newLength += first.length;
            Collections.addAll(data, first);
        }
        return data.toArray(new String[newLength]);
    }

    /**
     * When one side is null or empty, the other array itself is returned rather than a copy; both
     * null gives null.
     */
    public static <T> T[] concatArrays(T[] a, T... b) {
        if (a == null && b == null) {
            return null;
        } else if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        }
        int aLen = a.length;
        int bLen = b.length;
        if (aLen == 0) {
            return b;
        }
        if (bLen == 0) {
            return a;
        }
        @SuppressWarnings("unchecked")
        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    public static <T> boolean contains(T[] arr, T obj) {
        // A null arr throws NullPointerException here; Objects.equals lets a null obj match a null
        // element.
        for (T o : arr) {
            if (Objects.equals(o, obj)) {
                return true;
            }
        }
        return false;
    }
}
