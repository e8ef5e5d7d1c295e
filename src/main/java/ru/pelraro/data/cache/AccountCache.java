/*
 * Caches mailbox profiles by id, reports each change through the resource observable, and hands
 * out the accounts in their natural sort order.
 */
package ru.pelraro.data.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailboxProfile;

public class AccountCache extends SimpleCacheImpl<MailboxProfile, String> {

    @Override
    public void clear() {
        super.clear();
        notifyResourceInvalidated(MailboxProfile.getContentUri());
    }

    public List<MailboxProfile> getAccounts() {
        Map<String, MailboxProfile> accounts = getItems();
        List<MailboxProfile> result = new ArrayList<>(accounts.values());
        // Sorts a fresh list with MailboxProfile's own compareTo, so callers may change the result
        // freely.
        Collections.sort(result);
        return result;
    }

    @Override
    public void put(String id, MailboxProfile item) {
        super.put(id, item);
        notifyResourceChanged(MailboxProfile.getContentUri(id));
    }

    @Override
    public void remove(String id) {
        super.remove(id);
        notifyResourceInvalidated(MailboxProfile.getContentUri(id));
    }

    @Override
    public void update(MailboxProfile item) {
        // super.remove skips this class's invalidation notice, so one update sends only the change
        // notice from put.
        super.remove(item.getId());
        put(item.getId(), item);
    }

    public AccountCache(ResourceObservable resourceObservable) {
        // No mailbox context is passed to the base cache.
        super(null, resourceObservable);
    }

}
