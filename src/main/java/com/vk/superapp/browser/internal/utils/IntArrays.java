/*
 * Copies the first n of three fixed values; n outside 0 to 3 throws.
 */
package com.vk.superapp.browser.internal.utils;

public final class IntArrays {
    public static final int[] values = {1, 2, 3};
    
    public static int[] copyPrefix(int n) {
        int[] result = new int[n];
        System.arraycopy(values, 0, result, 0, n);
        return result;
    }
}
