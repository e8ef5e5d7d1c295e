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
	public void putEntry(Integer id, MetaThread entry) {
		if (entry.getMessagesCount() > 0) {
			super.putEntry(id, entry);
		} else {
			removeEntry(id);
		}
	}

	@Override
	protected String getAccountKey(@NonNull MetaThread entry) {
		return entry.getAccount();
	}

	@Override
	protected Integer getGeneratedKey(@NonNull MetaThread entry) {
		return entry.getGeneratedId();
	}

	@Override
	protected Long getFolderKey(@NonNull MetaThread entry) {
		return entry.getFolderId();
	}

	@Override
	protected void store(MetaThread entry) {
		if (entry.getMessagesCount() > 0) {
			super.store(entry);
		} else {
			removeEntry(getGeneratedKey(entry));
		}
	}

	@Override
	protected void onOperationsApplied() {
		if (getMailboxContext().getProfile() != null) {
			notifyUriChanged(MetaThread.getContentUri(getMailboxContext().getProfile().getLogin()));
		}
	}
}
