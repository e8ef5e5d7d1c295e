/*
 * Collects the prefetched file path of each attachment in one account and pairs each path with the
 * date of the message it belongs to. execute3 loads the account's message-content rows, newest _id
 * first. For each content row it queries four attachment tables for rows that have a
 * path_to_prefetch and are linked to that content's row id. It pairs each path with the date of
 * the MailMessage whose _id equals the content's id in the same account, and drops rows that have
 * no such message. The String params is the account value in every query.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.PrefetchableAttach;

public class LoadAllAttachesFromDbCmd extends DatabaseCommandBase<String, Attach, String> {

	public LoadAllAttachesFromDbCmd(Context context, String params) {
		super(context, Attach.class, params);
	}

	@Override
	public AsyncDbHandler.CommonResponse<Attach, String> execute3(@NotNull Dao<Attach, String> dao) throws SQLException {
		// Content rows arrive ordered by _id descending, so the result is grouped content by
		// content in that order. Within one content, the four tables are appended in a fixed
		// order.
		List<MailMessageContentId> idContentIds = loadContentIds();
		List<AttachmentHelper.AttachFileInfo> ans = new ArrayList<>();
		for (MailMessageContentId mailMessageContentId : idContentIds) {
			collectAttaches(mailMessageContentId, ans);
		}
		return new AsyncDbHandler.CommonResponse<Attach, String>(ans);
	}

	/**
	 * Selecting only id and _id leaves the loaded MailMessageContent objects partial. Only
	 * getRowId and getId are read from them afterwards.
	 */
	private List<MailMessageContentId> loadContentIds() throws SQLException {
		QueryBuilder<MailMessageContent, Integer> messageBuilder = this.<MailMessageContent, Integer>getDao(MailMessageContent.class).queryBuilder();
		messageBuilder
				.selectColumns("id", "_id")
				.orderBy("_id", false)
				.where()
				.eq("account", getParams());
		List<MailMessageContent> mailMessageContents = messageBuilder.query();
		return toContentIds(mailMessageContents);
	}

	/**
	 * Copies each partial content object into a small key pair. Later steps need only these two
	 * keys: the row id links the attach tables, and the id finds the message.
	 */
	private List<MailMessageContentId> toContentIds(List<MailMessageContent> mailMessageContents) {
		List<MailMessageContentId> ans = new ArrayList<>();
		for (MailMessageContent mailMessageContent : mailMessageContents) {
			MailMessageContentId mailMessageContentId =
					new MailMessageContentId(mailMessageContent.getRowId(), mailMessageContent.getId());
			ans.add(mailMessageContentId);
		}
		return ans;
	}

	/**
	 * The link column differs per table: "mMessageContent_id" for Attach, "messageContent_id" for
	 * AttachLink and "messageContent" for both cloud tables. Each name must match its table's
	 * column.
	 */
	private void collectAttaches(MailMessageContentId mailMessageContentId, List<AttachmentHelper.AttachFileInfo> ans) throws SQLException {
		Dao<MailMessage, Integer> messageDao = getDao(MailMessage.class);
		ans.addAll(collectFromTable(Attach.class, mailMessageContentId, "mMessageContent_id", messageDao));
		ans.addAll(collectFromTable(AttachLink.class, mailMessageContentId, "messageContent_id", messageDao));
		ans.addAll(collectFromTable(AttachCloud.class, mailMessageContentId, "messageContent", messageDao));
		ans.addAll(collectFromTable(AttachCloudStock.class, mailMessageContentId, "messageContent", messageDao));
	}

	/**
	 * Selects only path_to_prefetch from rows that have a path and point at the content's row id.
	 * The rows are then read through the raw cursor rather than as mapped objects.
	 */
	private <T extends PrefetchableAttach> List<AttachmentHelper.AttachFileInfo> collectFromTable(Class<T> tableClass,
	                                                                                              MailMessageContentId mailMessageContentId,
	                                                                                              String contentLinkFieldName,
	                                                                                              Dao<MailMessage, Integer> messageDao) throws SQLException {
		Dao<T, String> dao = getDao(tableClass);
		QueryBuilder<T, String> queryBuilder = dao.queryBuilder();
		queryBuilder
				.selectColumns("path_to_prefetch")
				.where()
				.isNotNull("path_to_prefetch")
				.and()
				.eq(contentLinkFieldName, mailMessageContentId.getRowId());
		CloseableIterator<T> iterator = dao.iterator(queryBuilder.prepare());
		return readPrefetchFiles(mailMessageContentId, iterator, messageDao);
	}

	/**
	 * Reads the Android Cursor behind the ORMLite iterator. The cast works only when the results
	 * are AndroidDatabaseResults; otherwise it throws ClassCastException.
	 */
	private List<AttachmentHelper.AttachFileInfo> readPrefetchFiles(MailMessageContentId mailMessageContentId, CloseableIterator iterator,
	                                                                Dao<MailMessage, Integer> messageDao) throws SQLException {
		AndroidDatabaseResults rawResults = (AndroidDatabaseResults) iterator.getRawResults();
		List<AttachmentHelper.AttachFileInfo> ans = new ArrayList<>();
		// try-with-resources closes the cursor both when the loop finishes and when a lookup
		// throws.
		try (Cursor cursor = rawResults.getRawCursor();) {

			// On an empty result, isAfterLast is already true, so the loop never runs and an empty
			// list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String path = cursor.getString(cursor.getColumnIndex("path_to_prefetch"));
				// The message lookup is repeated for every row even though the content id is fixed
				// within this call. If no message with that _id exists in the account, the row is
				// skipped.
				MailMessage mailMessage = findMessage(mailMessageContentId, messageDao);
				if (mailMessage != null) {
					// Date.getTime gives the message date in epoch milliseconds, and that value is
					// stored with the path.
					long date = mailMessage.getDate().getTime();
					ans.add(new AttachmentHelper.AttachFileInfo(path, date));
				}
				cursor.moveToNext();
			}
		}
		return ans;
	}

	/**
	 * Matches the content's id against MailMessage._id within the account. queryForFirst returns
	 * null when nothing matches, and the caller then skips the row.
	 */
	private MailMessage findMessage(MailMessageContentId mailMessageContentId, Dao<MailMessage, Integer> messageDao) throws SQLException {
		return messageDao.queryBuilder().where().eq("_id", mailMessageContentId.getId()).and()
				.eq("account", getParams()).queryForFirst();
	}

	/**
	 * rowId is matched against the attach tables' link columns. id is matched against
	 * MailMessage._id.
	 */
	private static class MailMessageContentId{
		private final int rowId;
		private final String id;

		MailMessageContentId(int rowId, String id) {
			this.rowId = rowId;
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public int getRowId() {
			return rowId;
		}
	}


}
