/*
 * Puts an LRU cache of up to 100 entries, keyed by (account, key) pairs, in front of another
 * AccountManagerUserData. Reads check the cache first and fill it from the delegate on a miss.
 * Writes reach the delegate only when the value differs from the cached one, and the cache is
 * updated before the delegate call. Null values are cached inside a wrapper, so a stored null can
 * be told apart from a miss.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.util.LruCache;

import androidx.core.util.Pair;

public class AccountManagerUserDataCache implements AccountManagerUserData {
    /**
     * LruCache.get returns null on a miss, so a cached null value must be a non-null wrapper to be
     * seen as a hit.
     */
    private final LruCache<Pair<Account, String>, NullStringWrapper> cache = new LruCache<>(100);
    private final AccountManagerUserData delegate;

    /**
     * Holds a possibly null string with value equality: null equals null and hashes to 0.
     */
    private static class NullStringWrapper {
        private final String value;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NullStringWrapper)) {
                return false;
            }
            NullStringWrapper nullStringWrapper = (NullStringWrapper) obj;
            String value = this.value;
            String otherValue = nullStringWrapper.value;
            return value != null ? value.equals(otherValue) : otherValue == null;
        }

        private NullStringWrapper(String value) {
            this.value = value;
        }

        private String getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            String value = this.value;
            return value != null ? value.hashCode() : 0;
        }
    }

    public AccountManagerUserDataCache(AccountManagerUserData delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns true only when the pair is cached with an equal value. On a miss it returns false,
     * so the write goes through even if the delegate already holds that value.
     */
    private boolean isUserDataUnchanged(Account account, String key, String value) {
        NullStringWrapper cachedWrapper = getCachedWrapper(account, key);
        if (cachedWrapper != null) {
            return new NullStringWrapper(value).equals(cachedWrapper);
        }
        return false;
    }

    @Override
    public String getUserData(Account account, String key) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        } else if (key != null) {
            NullStringWrapper cachedWrapper = getCachedWrapper(account, key);
            if (cachedWrapper != null) {
                return cachedWrapper.getValue();
            }
            String userData = this.delegate.getUserData(account, key);
            // The delegate's result is cached even when it is null, so a second read of a missing
            // key does not reach the delegate again.
            this.cache.put(new Pair<>(account, key), new NullStringWrapper(userData));
            return userData;
        } else {
            throw new IllegalArgumentException("key is null");
        }
    }

    @Override
    public void setUserData(Account account, String key, String value) {
        if (account == null) {
            throw new IllegalArgumentException("account is null");
        } else if (key == null) {
            throw new IllegalArgumentException("key is null");
        } else if (!isUserDataUnchanged(account, key, value)) {
            this.cache.put(new Pair<>(account, key), new NullStringWrapper(value));
            this.delegate.setUserData(account, key, value);
        }
    }

    private NullStringWrapper getCachedWrapper(Account account, String key) {
        return this.cache.get(new Pair<>(account, key));
    }

    /**
     * Drops every cached pair, so the next reads go to the delegate. This is the only way to see
     * changes made outside this object.
     */
    public void clearCache() {
        this.cache.evictAll();
    }
}
