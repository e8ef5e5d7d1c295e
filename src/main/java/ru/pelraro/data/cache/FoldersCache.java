/*
 * Caches mail folders per account on top of BufferedPerAccountCache. It tells the base class how
 * to read a folder's account name, its generated Integer key and its own Long id, and offers
 * lookups by that id for the current or a named account. clear invalidates the general folder URI.
 * After each round of buffered operations is applied, the URI for the current profile's login is
 * notified as changed.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;

public class FoldersCache extends BufferedPerAccountCache<MailBoxFolder, Integer, Long> {
    @Override
    public void clear() {
        super.clear();
        notifyInvalidated(new UriBuilder() {
            @Override
            public Uri getUri() {
                return MailUriMapper.getFolderContentUri();
            }
        });
    }

    public FoldersCache(MailboxContext mailboxContext, ResourceObservable resourceObservable) {
        super(mailboxContext, resourceObservable);
    }

    @Override
    protected String getAccountName(@NonNull MailBoxFolder entry) {
        return entry.getAccountName();
    }

    @Override
    protected Integer getId(@NonNull MailBoxFolder mailBoxFolder) {
        return mailBoxFolder.getGeneratedId();
    }

    @Override
    protected Long getOwnId(@NonNull MailBoxFolder newEntry) {
        return newEntry.getId();
    }

    @Nullable
    public MailBoxFolder getFolder(long id) {
        return getForCurrentAccount(id);
    }

    public List<MailBoxFolder> getFolders() {
        return getAccountItems();
    }

    public MailBoxFolder getFolderForAccount(long id, String accountName) {
        return getForAccount(id, accountName);
    }

    public boolean hasFoldersForAccount(String accountName) {
        // Scans every cached folder; a null account name never matches, so the result is false.
        for (MailBoxFolder folder : getItems().values()) {
            if (accountName != null && accountName.equals(folder.getAccountName())) {
                return true;
            }
        }
        return false;
    }

    public List<MailBoxFolder> getAll() {
        // Returns a new ArrayList, so callers can change it without affecting the cache's item
        // map.
        return new ArrayList<>(getItems().values());
    }

    // Checks whether the account has the folder with id 500009
    public boolean hasFolder(String accountName) {
        return hasEntry(accountName, 500009L);
    }

    @Override
    protected void onOperationsApplied() {
        // The login is read through the mailbox context when the URI is built.
        notifyChanged(new UriBuilder() {
            @Override
            public Uri getUri() {
                return MailUriMapper.getFolderContentUri(getMailboxContext().getProfile().getLogin());
            }
        });
    }
}
