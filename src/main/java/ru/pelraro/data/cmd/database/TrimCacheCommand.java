/*
 * Trims the in-memory caches for one account. For each folder in the folder cache, it queries the
 * indexed message cache and the thread-representation cache for that account and folder with an
 * offset of 20, then removes every returned entity from the DAO's ORMLite object cache by
 * generated id. For outbox folders, messages are ordered with OutboxMessageComparator, so that
 * order decides which ones fall past the offset. Only object-cache entries are removed here; no
 * SQL is run.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;

import java.sql.SQLException;

import ru.pelraro.data.cache.BaseIndexedCache;
import ru.pelraro.data.cache.CacheIndexField;
import ru.pelraro.data.cache.IndexQuery;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.cache.MailMessageCacheMap;
import ru.pelraro.data.cache.MailThreadRepresentationCache;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.RawId;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

public class TrimCacheCommand extends DatabaseCommandBase<Void, MailMessage, Integer> {

	private final static Log log = Log.getLog(TrimCacheCommand.class);

	private final MailCache mailCache;
	private final String accountEmail;

	public TrimCacheCommand(Context context, MailCache mailCache, String accountEmail) {
		super(context, MailMessage.class, null);
		this.mailCache = mailCache;
		this.accountEmail = accountEmail;
	}

	/**
	 * Each object that the query returns is evicted from the object cache under clazz and its
	 * generated id.
	 */
	private <T extends RawId<ID> & Comparable<T>, ID> void evictCached(Class<T> clazz, ObjectCache cache, BaseIndexedCache<T, ID> queryCache, IndexQuery query) {
		for (T object : queryCache.query(query)) {
			cache.remove(clazz, object.getGeneratedId());
		}
	}

	@Override
	public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
		MailMessageCacheMap messageCache = mailCache.getMailMessageCache();
		MailThreadRepresentationCache threadRepresentationCache = mailCache.getMailThreadRepresentationCache();
		ObjectCache objectCache = dao.getObjectCache();
		for (MailBoxFolder folder : mailCache.getFoldersCache().getAll()) {
			// With an offset of 20, the first 20 matches in query order are left out of the
			// eviction; a folder with 50 cached messages loses 30.
			IndexQuery.Builder messagesBuilder = new IndexQuery.Builder()
					.whereEquals(CacheIndexField.accountField, accountEmail)
					.whereEquals(CacheIndexField.folderField, folder.getId())
					.setOffset(20);
			if (ContextualMailBoxFolder.isOutbox(folder)) {
				messagesBuilder.setComparator(new OutboxMessageComparator());
			}
			evictCached(MailMessage.class, objectCache, messageCache, messagesBuilder.build());
			// Thread representations use the same account, folder and offset, but never a custom
			// comparator, even in the outbox.
			evictCached(MailThreadRepresentation.class, objectCache, threadRepresentationCache, new IndexQuery.Builder()
					.whereEquals(CacheIndexField.accountField, accountEmail)
					.whereEquals(CacheIndexField.folderField, folder.getId())
					.setOffset(20).build());
		}

		// The count is always 0, however many entries were evicted.
		return new AsyncDbHandler.CommonResponse<>(0);
	}

	@NonNull
	@Override
	protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
		return selector.getExecutor("DATABASE");
	}
}
