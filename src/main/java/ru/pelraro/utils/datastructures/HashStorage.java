/*
 * Remembers the last hash recorded per key and reports whether a newly recorded hash differs from
 * it.
 */
package ru.pelraro.utils.datastructures;

import java.io.Serializable;
import java.util.HashMap;

public class HashStorage<T extends Serializable> implements Serializable {

    private final HashMap<T, Integer> mHashes = new HashMap<>();
    private boolean mIsInit;
    private static final long serialVersionUID = 157608552470875039L;

    public void clear() {
        mHashes.clear();
        mIsInit = false;
    }

    /**
     * Always stores oldHash, then returns whether the key had no hash or a different one. For
     * example, 7 returns true, 7 again returns false, and 8 returns true. The Integer is unboxed,
     * so values are compared, not references.
     */
    public boolean putIfHasNotEqualHash(T file, int oldHash) {
        if (!mIsInit) {
            mIsInit = true;
        }
        Integer currentHash = mHashes.get(file);
        boolean hasNotEqualHash = currentHash == null || currentHash != oldHash;
        mHashes.put(file, oldHash);
        return hasNotEqualHash;
    }

    public boolean isInitialized() {
        return mIsInit;
    }

}
