/*
 * Adds two lookups to the buffered cache: items grouped per account name in sorted lists, and
 * items keyed by account name plus their own id. The direct write methods, which run when the
 * buffer flushes, keep both maps in step with the base cache. Subclasses say how to read an item's
 * account, own id and id. Readers fetch by the current mailbox profile's login or by a given
 * account.
 */
package ru.pelraro.data.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.utils.datastructures.SortedList;

public abstract class BufferedPerAccountCache<T extends Comparable<T>, ID, OwnId> extends BufferedCacheImpl<T, ID> {

    private final Map<String, SortedList<T>> itemsByAccount = new HashMap<>();
    private final Map<CacheKey<OwnId>, T> itemsByKey = new HashMap<>();

    public BufferedPerAccountCache(MailboxContext mailboxContext, ResourceObservable observable) {
        super(mailboxContext, observable);
    }

    @Override
    public void clear() {
        itemsByAccount.clear();
        itemsByKey.clear();
        super.clear();
    }

    @Override
    public void putDirect(ID id, T item) {
        // An id already cached is ignored entirely, so a second put never replaces the item;
        // changes have to go through update.
        T existingCache = get(id);
        if (existingCache == null) {
            String accountName = getAccountName(item);
            SortedList<T> cacheList = itemsByAccount.get(accountName);
            if (cacheList == null) {
                cacheList = new SortedList<>();
                itemsByAccount.put(accountName, cacheList);
            }
            cacheList.add(item);
            itemsByKey.put(new CacheKey<>(accountName, getOwnId(item)), item);
            super.putDirect(id, item);
        }
    }

    @Override
    protected void removeDirect(ID id) {
        T item = get(id);
        if (item != null) {
            List<T> cacheList = itemsByAccount.get(getAccountName(item));
            if (cacheList != null) {
                cacheList.remove(item);
            }
            // Builds the key from the stored item's account and own id, since those are what its
            // entries were made from.
            itemsByKey.remove(new CacheKey<>(getAccountName(item), getOwnId(item)));
        }
        super.removeDirect(id);
    }

    @Override
    protected void updateDirect(T item) {
        // Clears the previous item's entries first, since its account or own id may differ from
        // those of the new item.
        T previous = get(getId(item));
        if (previous != null) {
            List<T> previousList = itemsByAccount.get(getAccountName(previous));
            if (previousList != null) {
                previousList.remove(previous);
            }
            itemsByKey.remove(new CacheKey<>(getAccountName(previous), getOwnId(previous)));
        }
        super.updateDirect(item);
        // putDirect skips ids already present, so the item is removed and then put back; this
        // rebuilds both lookups from the new item.
        removeDirect(getId(item));
        putDirect(getId(item), item);
    }

    public List<T> getAccountItems() {
        String accountName = getMailboxContext().getProfile().getLogin();
        List<T> ts = itemsByAccount.get(accountName);
        if (ts != null) {
            // A read-only view of the live list, so it shows later writes.
            return Collections.unmodifiableList(ts);
        } else {
            return Collections.emptyList();
        }
    }

    @Nullable
    public T getForCurrentAccount(OwnId ownId) {
        MailboxProfile profile = getMailboxContext().getProfile();
        // Gives null when no profile is set.
        return profile == null ? null : getForAccount(ownId, profile.getLogin());
    }

    protected boolean hasEntry(String accountName, OwnId ownId) {
        return itemsByKey.containsKey(new CacheKey(accountName, ownId));
    }

    public T getForAccount(OwnId ownId, String accountName) {
        return itemsByKey.get(new CacheKey<>(accountName, ownId));
    }

    protected abstract String getAccountName(@NonNull T item);

    protected abstract OwnId getOwnId(@NonNull T item);

    protected abstract ID getId(@NonNull T item);

    private static class CacheKey<ID> {
        private final String accountName;
        private final ID ownKey;

        /**
         * Both parts must be non-null, since equals and hashCode call them directly.
         */
        CacheKey(@NonNull String accountName, ID ownKey) {
            this.accountName = accountName;
            this.ownKey = ownKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheKey<?> cacheKey = (CacheKey<?>) o;

            if (!accountName.equals(cacheKey.accountName)) return false;
            return ownKey.equals(cacheKey.ownKey);

        }

        @Override
        public int hashCode() {
            // The usual 31-based hash of both parts, consistent with equals.
            int result = accountName.hashCode();
            result = 31 * result + ownKey.hashCode();
            return result;
        }
    }
}
