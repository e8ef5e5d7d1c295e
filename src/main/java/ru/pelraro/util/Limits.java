/*
 * Holds two integer limits fixed at construction, and getInstance returns the instance registered
 * with Locator. The values sit in AtomicIntegers and can be read from any thread, and nothing in
 * this class changes them after the constructor.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.utils.Locator;

public class Limits {

    private final AtomicInteger primaryLimit = new AtomicInteger(0);
    private final AtomicInteger secondaryLimit = new AtomicInteger(0);

    public Limits(int primaryLimit, int secondaryLimit) {
        this.primaryLimit.set(primaryLimit);
        this.secondaryLimit.set(secondaryLimit);
    }

    public static Limits getInstance(Context context) {
        return Locator.from(context).locate(Limits.class);
    }

    public int getSecondaryLimit() {
        return secondaryLimit.get();
    }

    public int getPrimaryLimit() {
        return primaryLimit.get();
    }
}
