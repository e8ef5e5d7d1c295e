/*
 * Keeps mail thread representations in a concurrent map keyed by integer id, paired with a nested
 * index holder that groups the same entries by account name and by folder id. An update removes
 * the old map entry for the id and then puts the new one. After a batch of operations is applied,
 * the cache signals a change on the content URI built from the current profile login. The holder
 * indexes an entry only when it has both a mail thread and a last message id. A bulk put first
 * drops all incoming keys from both indexes and only then re-adds the new values.
 */
package ru.pelraro.data.cache;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

public class MailThreadRepresentationCache extends BaseIndexedCache<MailThreadRepresentation, Integer> {

	/**
	 * ConcurrentHashMap rejects null keys and values, so a null id makes get, put and remove
	 * throw.
	 */
	private Map<Integer, MailThreadRepresentation> entries = new ConcurrentHashMap<Integer, MailThreadRepresentation>();

	public MailThreadRepresentationCache(MailboxContext mailboxContext, ResourceObservable dataObservable) {
		super(mailboxContext, dataObservable, new MailThreadRepresentationIndexHolder());
	}

	@Override
	protected void updateDirect(MailThreadRepresentation entry) {
		// Between this removal and the put, a concurrent get can briefly find no entry for the id.
		removeDirect(entry.getId());
		putDirect(entry.getId(), entry);
	}

	@Override
	public MailThreadRepresentation get(Integer key) {
		return entries.get(key);
	}

	@Override
	protected void putDirect(Integer key, MailThreadRepresentation value) {
		entries.put(key, value);
	}

	@Override
	protected void removeDirect(Integer key) {
		entries.remove(key);
	}

	@Override
	public void clear() {
		entries.clear();
	}

	@Override
	protected void onOperationsApplied() {
		// The URI is computed inside getUri, so it uses the profile login current when
		// notifyChanged asks for it, not when this method runs.
		notifyChanged(new SimpleCacheImpl.UriBuilder() {
			@Override
			public Uri getUri() {
				return MailThreadRepresentation.getContentUri(getMailboxContext().getProfile().getLogin());
			}
		});
	}

	@Override
	public int size() {
		return entries.size();
	}

	@LogConfig(logLevel = Level.D, logTag = "MailThreadRepresentationIndexHolder")
	public static class MailThreadRepresentationIndexHolder extends BaseIndexHolder<Integer, MailThreadRepresentation> {

		static final Log LOG = Log.getLog(MailThreadRepresentationIndexHolder.class);

		/**
		 * A fresh holder starts with an empty folder index and an empty account index.
		 */
		public MailThreadRepresentationIndexHolder() {
			initIndexes();
		}

		/**
		 * Skips initIndexes and instead fills both slots with Index.copy results taken from the
		 * source holder.
		 */
		private MailThreadRepresentationIndexHolder(
				MailThreadRepresentationIndexHolder mailThreadRepresentationIndexHolder) {
			getIndexes().put(CacheIndexField.folderField, mailThreadRepresentationIndexHolder.getIndex(CacheIndexField.folderField).copy());
			getIndexes().put(CacheIndexField.accountField, mailThreadRepresentationIndexHolder.getIndex(CacheIndexField.accountField).copy());
		}

		@Override
		public IndexHolder<Integer, MailThreadRepresentation> copy() {
			LOG.d("copy start");
			// The finally block makes sure "copy end" is logged even if building the copy throws.
			try {
				return new MailThreadRepresentationIndexHolder(this);
			} finally {
				LOG.d("copy end");
			}
		}

		@Override
		public void putHolders(Collection<CacheObjectHolder<Integer, MailThreadRepresentation>> values) {
			// Keys and values are gathered in one pass so that every key is removed before any
			// value is added. For example, a batch with ids 5 and 7 first clears both ids from the
			// account and folder indexes, then indexes both values under their current account and
			// folder.
			List<Integer> ids = new ArrayList<Integer>();
			List<MailThreadRepresentation> threadRepresentations = new ArrayList<MailThreadRepresentation>();
			for(CacheObjectHolder<Integer, MailThreadRepresentation> holder : values) {
				ids.add(holder.getKey());
				threadRepresentations.add(holder.getValue());
			}
			removeIdsFromIndexes(ids);
			for(MailThreadRepresentation threadRepresentation: threadRepresentations) {
				addToIndexes(threadRepresentation);
			}
		}

		@Override
		public void put(MailThreadRepresentation entity) {
			LOG.d("put");
			addToIndexes(entity);
		}

		@Override
		public void remove(MailThreadRepresentation entity) {
			removeFromIndexes(entity);
		}

		public void removeIdsFromIndexes(Collection<Integer> generatedIds) {
			removeIdsFromIndex(CacheIndexField.accountField, generatedIds);
			removeIdsFromIndex(CacheIndexField.folderField, generatedIds);
		}

		@Override
		public Integer evaluate(MailThreadRepresentation table) {
			return table.getGeneratedId();
		}

		private void initIndexes() {
			// Folder ids are Long keys and account names are String keys, matching the values
			// passed in addToIndexes.
			getIndexes().put(CacheIndexField.folderField, new HashMapIndex<Long, MailThreadRepresentation>());
			getIndexes().put(CacheIndexField.accountField, new HashMapIndex<String, MailThreadRepresentation>());
		}

		private void addToIndexes(MailThreadRepresentation threadRepresentation) {
			// An entry without a mail thread, or without a last message id, is left out of both
			// indexes.
			if (threadRepresentation.getMailThread() != null && threadRepresentation.getLastMessageId() != null) {
				addToIndex(CacheIndexField.accountField, threadRepresentation.getMailThread().getAccountName(), threadRepresentation);
				addToIndex(CacheIndexField.folderField, threadRepresentation.getFolderId(), threadRepresentation);
			}
		}

		private void removeFromIndexes(MailThreadRepresentation threadRepresentation) {
			// Removal needs only the mail thread, so an entry can still be unindexed after its
			// last message id has become null.
			if (threadRepresentation.getMailThread() != null) {
				removeFromIndex(CacheIndexField.accountField, threadRepresentation.getMailThread().getAccountName(), threadRepresentation);
				removeFromIndex(CacheIndexField.folderField, threadRepresentation.getFolderId(), threadRepresentation);
			}
		}
	}
}
