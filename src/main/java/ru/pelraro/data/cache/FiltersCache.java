/*
 * Caches Filter objects by integer id and announces each change through a content URI: clear
 * invalidates the general filter URI, while put and remove notify the URI for the current
 * profile's login. getFilters returns the cached filters that pass FilterSelector, using the
 * account name most recently given to setAccountName.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.List;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;

public class FiltersCache extends SimpleCacheImpl<Filter, Integer> {
    /**
     * Null means getFilters applies no account restriction.
     */
    private String accountName;

    @Override
    public void clear() {
        super.clear();
        notifyInvalidated(new UriBuilder() {
            @Override
            public Uri getUri() {
                return MailUriMapper.getFilterContentUri();
            }
        });
    }

    @Override
    public void put(Integer id, Filter filter) {
        super.put(id, filter);
        notifyChanged(new UriBuilder() {
            @Override
            public Uri getUri() {
                // The URI comes from a UriBuilder callback, so the login is read from the mailbox
                // context when getUri is invoked.
                return MailUriMapper.getFilterContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    @Override
    public void remove(Integer id) {
        super.remove(id);
        notifyInvalidated(new UriBuilder() {
            @Override
            public Uri getUri() {
                return MailUriMapper.getFilterContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }

    public FiltersCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    public List<Filter> getFilters() {
        // A new selector is built per call, capturing the account name in effect at that moment.
        return select(new FilterSelector(getMailboxContext(), accountName));
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    private final static class FilterSelector implements SelectCondition<Filter> {
        final MailboxContext context;
        private final String accountName;

        public FilterSelector(MailboxContext context, String accountName) {
            this.context = context;
            this.accountName = accountName;
        }


        @Override
        public boolean matches(Filter filter) {
            // With no profile, no filter matches, whatever the account name.
            MailboxProfile profile = context.getProfile();
            if (profile == null) {
                return false;
            }
            // Account names compare ignoring case; for example "Box" matches a filter whose
            // account name is "box".
            return accountName == null || filter.getAccountName().equalsIgnoreCase(accountName);
        }
    }
}
