/*
 * Buffered per-account cache of meta threads, keyed by generated id, that uses the folder id as
 * each entry's own id and the entry's account as its account name. An entry whose message count is
 * zero or below is never stored: both putDirect and updateDirect turn it into a removal of that
 * id. For example, a thread whose count drops to 0 disappears from the cache. After operations are
 * applied, the meta thread content URI for the current login is notified.
 */
package ru.pelraro.data.cache;

import androidx.annotation.NonNull;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailboxContext;

public class MetaThreadsCache extends BufferedPerAccountCache<MetaThread, Integer, Long> {
	public MetaThreadsCache(MailboxContext mailboxContext, ResourceObservable dataObservable) {
		super(mailboxContext, dataObservable);
	}

	@Override
	public void putDirect(Integer id, MetaThread entry) {
		if (entry.getMessagesCount() > 0) {
			super.putDirect(id, entry);
		} else {
			removeDirect(id);
		}
	}

	@Override
	protected String getAccountName(@NonNull MetaThread entry) {
		return entry.getAccount();
	}

	@Override
	protected Integer getId(@NonNull MetaThread entry) {
		return entry.getGeneratedId();
	}

	@Override
	protected Long getOwnId(@NonNull MetaThread entry) {
		return entry.getFolderId();
	}

	@Override
	protected void updateDirect(MetaThread entry) {
		if (entry.getMessagesCount() > 0) {
			super.updateDirect(entry);
		} else {
			removeDirect(getId(entry));
		}
	}

	@Override
	protected void onOperationsApplied() {
		// With no profile set there is no login to build the URI from, so no notification is sent.
		if (getMailboxContext().getProfile() != null) {
			notifyResourceChanged(MetaThread.getContentUri(getMailboxContext().getProfile().getLogin()));
		}
	}
}
