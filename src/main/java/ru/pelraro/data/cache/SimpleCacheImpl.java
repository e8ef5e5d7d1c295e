/*
 * Generic in-memory cache keeping items in a HashMap keyed by ID, with put, get, remove, clear and
 * size acting on that map directly. select filters the values with a caller's condition and
 * returns them sorted by their natural order. Subclasses call notifyChanged and notifyInvalidated
 * to publish a resource URI through the ResourceObservable, which happens only while the mailbox
 * context has a profile.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.logic.content.MailboxContext;

public class SimpleCacheImpl<T extends Comparable<T>, ID>  implements Cache<T, ID> {

    /**
     * Plain HashMap; lock and unlock below have empty bodies, so they guard nothing here.
     */
    private Map<ID, T> items;

    private final MailboxContext mailboxContext;
    private final ResourceObservable resourceObservable;

    public SimpleCacheImpl(final MailboxContext mailboxContext, final ResourceObservable resourceObservable) {
        this.resourceObservable = resourceObservable;
        this.mailboxContext = mailboxContext;
        this.items = new HashMap<>();
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public T get(final ID accountId) {
        return items.get(accountId);
    }

    @Override
    public void put(final ID key, final T item) {

        items.put(key, item);
    }

    /**
     * Has no effect here; items change through put, remove, clear or the map returned by getItems.
     */
    @Override
    public void update(final T item) {
    }

    @Override
    public void remove(final ID id) {
        items.remove(id);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * Builds a new list on each call, ordered by T's compareTo rather than by map order; returns
     * an empty list when nothing matches.
     */
    public List<T> select(final SelectCondition<T> condition) {
        final List<T> result = new ArrayList<>();
        final Set<Map.Entry<ID, T>> entries = items.entrySet();
        for (final Map.Entry<ID, T> entry : entries) {
            final T value = entry.getValue();
            if (condition.matches(value)) {
                result.add(value);
            }
        }

        Collections.sort(result);
        return result;
    }

    /**
     * The URI is built only when a profile is present; otherwise uriBuilder is never called and
     * nothing is sent.
     */
    protected void notifyChanged(final UriBuilder uriBuilder) {
        if (mailboxContext.getProfile() != null) {
            notifyResourceChanged(uriBuilder.getUri());
        }
    }

    protected void notifyInvalidated(final UriBuilder uriBuilder) {
        if (mailboxContext.getProfile() != null) {
            notifyResourceInvalidated(uriBuilder.getUri());
        }
    }

    public interface UriBuilder {
        Uri getUri();
    }

    public interface SelectCondition<T> {
        boolean matches(T item);
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    /**
     * Returns the live map, so changes a subclass makes through it are seen by get, size and
     * select.
     */
    protected Map<ID, T> getItems() {
        return items;
    }

    protected void notifyResourceChanged(final Uri uri) {
        getResourceObservable().notifyResourceChanged(uri);
    }

    protected void notifyResourceInvalidated(final Uri uri) {
        getResourceObservable().notifyResourceInvalidated(uri);
    }

    private ResourceObservable getResourceObservable() {
        return resourceObservable;
    }
}
