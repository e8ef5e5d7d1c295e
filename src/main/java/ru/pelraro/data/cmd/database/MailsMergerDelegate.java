/*
 * Merges a chunk of mail messages for one account into the local message table, acting as the
 * database side of a ContentMerger. Each range load (loadRange or getRangeForEntities) first
 * records in skippedIds the messages whose thread representation has a non-zero changes value, and
 * onUpdated then leaves those rows and their labels untouched. A failed insert falls back to an
 * update when the row already exists. Removals filter candidates by the subclass's baseSelection
 * and the account, and most of them keep messages that hasLocalChanges reports. Labels are removed
 * before rows, in batches.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.DbMergerDelegate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CollectionUtils;

@LogConfig(logLevel = Level.V, logTag = "MailsMerger")
public abstract class MailsMergerDelegate extends DbMergerDelegate<String, MailMessage, Integer> {

	private static final Log LOG = Log.getLog(MailsMergerDelegate.class);
	/**
	 * Value matched against the account column in the content lookup, the range and count queries
	 * and the removals below.
	 */
	private final String account;
	private final Dao<MailMessageContent, Integer> contentDao;
	private final ColoredLabelsMerger labelsMerger;
	private final Dao<MailThreadRepresentation, Integer> representationDao;
	private final Dao<MailThread, Integer> threadDao;
	@Nullable
	private final String chunkTopId;
	@Nullable
	private final String chunkBottomId;
	/**
	 * Ids whose updates onUpdated ignores. This starts empty and is replaced on each loadRange or
	 * getRangeForEntities call, so that call must come before the updates of the same merge for
	 * the skip to apply.
	 */
	private Set<String> skippedIds = new HashSet<>();

	private MailMessageMapper mailMapper = new MailMessageMapper();

	public MailsMergerDelegate(Dao<MailMessage, Integer> dao, Dao<MailMessageContent, Integer> contentDao, Dao<MailThreadRepresentation, Integer> representationDao, Dao<MailThread, Integer> threadDao, ColoredLabelsMerger labelsMerger, String account, @Nullable String chunkTopId, @Nullable String chunkBottomId) {
		super(dao);
		this.representationDao = representationDao;
		this.threadDao = threadDao;
		this.account = account;
		this.contentDao = contentDao;
		this.labelsMerger = labelsMerger;
		this.chunkTopId = chunkTopId;
		this.chunkBottomId = chunkBottomId;
	}

	/**
	 * Looks up the content table by message id and account, selecting only the id column. Any
	 * matching row gives true, and a null or empty list gives false. An SQL error here propagates
	 * into onInserted's catch, where it is handled like a failed insert.
	 */
	private boolean hasContent(MailMessage element) throws SQLException {
		Where<MailMessageContent, Integer> where = contentDao.queryBuilder()
				.selectColumns("id")
				.where();

		List<MailMessageContent> content = where.eq("_id", element.getId())
		.and()
				.eq("account", account).query();
		return (content != null) && !content.isEmpty();
	}

	/**
	 * Finds the ids of the given messages whose thread representations carry local changes.
	 *
	 * @param messages messages to inspect for collisions
	 * @return The set of message ids for which all incoming updates must be skipped.
	 */
	private Set<String> findAffectedIds(List<MailMessage> messages) {
		Set<String> result = new HashSet<>();
		try {

			// Correlated subquery that links the tables message to thread to representation: the
			// thread's id must equal the representation's mail_thread column, and its _id must
			// equal the outer message's mail_thread_id.
			final QueryBuilder<MailThread, Integer> threadBuilder = threadDao.queryBuilder();
			threadBuilder.where()
					.raw(String.format("%s.%s = `%s`.`%s`",
							"mail_thread", "id",
							"mail_thread_representation", "mail_thread"))
					.and()
					.raw(String.format("%s.%s = `%s`.`%s`",
							"mail_thread", "_id",
							"mail_message", "mail_thread_id"));

			// Matches representations with a non-zero changes value that the thread subquery ties
			// to the outer message row.
			final QueryBuilder<MailThreadRepresentation, Integer> representationBuilder = representationDao.queryBuilder();
			representationBuilder.where()
					.ne("changes", 0)
					.and()
					.exists(threadBuilder);

			// The raw query returns only the _id column, so each row is a String array whose first
			// element is the id. Rows are restricted to the given messages through extractIds.
			GenericRawResults<String[]> rawResults = getDao()
					.queryBuilder()
					.selectColumns("_id")
					.where()
					.in("_id", MailMessage.extractIds(messages))
					.and()
					.exists(representationBuilder)
					.queryRaw();

			try {
				for (Object[] resultArray : rawResults) {
					result.add((String) resultArray[0]);
				}
			} finally {
				try {
					rawResults.close();
				} catch (IOException e) {
					LOG.e("Error while closing result iterator", e);
				}
			}
			if (!result.isEmpty()) {
				LOG.d("Mails with ids " + result + " will not be merged");
			}
		} catch (SQLException | org.sqlite.database.SQLException e) {
			LOG.e("Cannot select affected mails ids", e);
		}
		return result;
	}

	/**
	 * Re-reads the stored row for the element's id and account and sends the pair through
	 * onUpdated, so a message whose insert failed is still merged, subject to skippedIds. If no
	 * row is found nothing happens, and errors are only logged.
	 */
	private void updateExistingMessage(MailMessage element, int position) {
		try {
			Dao<MailMessage, Integer> mailsDAO = getDao();
			Where<MailMessage, Integer> where = mailsDAO.queryBuilder().where();
			MailMessage value = where.eq("_id", element.getId()).and().eq("account", account).
					queryForFirst();
			if (value != null) {
				LOG.d("Updating message with local changes: " + value.getLocalChangesBitmask() + " to changes: " + element.getLocalChangesBitmask());
				onUpdated(element, value, position);
			}
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "unable to update " + element + ", element.getSyncInfoId ==" + element.getId() +
					',' + "account = " + element.getAccountName();
			LOG.e(msg, e);
		}
	}

	@Override
	public List<MailMessage> loadRange(String first, String last) {
		// Stays empty if the query fails. In that case skippedIds keeps its previous value,
		// because the assignment after the query is skipped.
		List<MailMessage> range = Collections.emptyList();
		try {
			range = getDao().query(buildRangeQuery(getDao().queryBuilder(), first, last));
			skippedIds = findAffectedIds(range);
		} catch (SQLException | org.sqlite.database.SQLException e1) {
			LOG.e("Cant get corresponding range", e1);
		}
		return range;
	}

	@Override
	public List<MailMessage> getRangeForEntities(MailMessage first, MailMessage last, List<MailMessage> list) {
		// Returns the parent's range unchanged, but refreshes skippedIds from it so later
		// onUpdated calls use this range's collisions.
		List<MailMessage> range = super.getRangeForEntities(first, last, list);
		skippedIds = findAffectedIds(range);
		return range;
	}

	/**
	 * True when a row with the element's id exists for the account. A query error yields false,
	 * which makes onInserted give up on the message.
	 */
	public boolean hasElement(MailMessage element) {
		LOG.v("hasElement " + element);
		boolean res = true;
		try {
			Dao<MailMessage, Integer> mailsDAO = getDao();
			Where<MailMessage, Integer> where = mailsDAO.queryBuilder().where();
			List<MailMessage> value = where.eq("_id", element.getId()).and().eq("account", account).
					query();
			res = !value.isEmpty();
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to query element";
			LOG.e(msg, e);
			res = false;
		}
		return res;
	}

	/**
	 * True only when the bitmask is non-zero and ChangesBitmask reports bit 2, 4 or 8 as set; the
	 * removal paths keep such messages. Example: a bitmask of 0 returns false without building a
	 * ChangesBitmask.
	 */
	protected boolean hasLocalChanges(MailMessage m) {
		boolean hasLocalChanges = false;
		if (!(m.getLocalChangesBitmask() == 0)) {
			ChangesBitmask bitmask = new ChangesBitmask.Builder(m.getLocalChangesBitmask()).build();
			hasLocalChanges = bitmask.isBitSet(2)
					|| bitmask.isBitSet(4)
					|| bitmask.isBitSet(8);
		}
		return hasLocalChanges;
	}


	@Override
	public void onInserted(MailMessage element, int position) {
		try {
			// Records whether content for this message already exists locally, before the row is
			// created.
			boolean hasContent = hasContent(element);
			element.setHasContent(hasContent);
			getDao().create(element);
			labelsMerger.mergeMessageLabels(element);
			addedCount++;
			LOG.d("onElementAdded : " + element);
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "unable to insert " + element + ", element.getSyncInfoId ==" + element.getId() +
					',' + "account = " + element.getAccountName();
			LOG.v(msg, e);
			if (hasElement(element)) {
				updateExistingMessage(element, position);
			}
		}
	}


	@Override
	public void onUpdated(MailMessage item, MailMessage old, int position) {
		LOG.d("onElementChanged new: " + item);
		LOG.d("onElementChanged old: " + old);
		// Messages in skippedIds keep their stored state and labels. All others are written by the
		// parent and then have their labels merged.
		if (!skippedIds.contains(item.getId())) {
			super.onUpdated(item, old, position);
			labelsMerger.mergeMessageLabels(item);
		}
	}

	/**
	 * Splits the list with CollectionUtils.chunk at 2500 and, for each part, removes labels before
	 * the message rows, summing the rows the DAO reports as deleted. An empty list returns 0
	 * without touching the database.
	 */
	protected int deleteMessages(List<MailMessage> messages) throws SQLException {
		int deleted = 0;
		if (!messages.isEmpty()) {
            for (List<MailMessage> chunk : CollectionUtils.chunk(messages, 2500)) {
                labelsMerger.removeMessageLabels(chunk);
                deleted += getDao().delete(chunk);
            }
        }
		return deleted;
	}

	/**
	 * Ids are compared as strings, with first as the inclusive upper bound and last as the
	 * inclusive lower bound, sorted descending. Example: first "0500" and last "0200" select
	 * "0500" down to "0200" within the base selection and the account.
	 */
	protected PreparedQuery<MailMessage> buildRangeQuery(QueryBuilder<MailMessage, Integer> builder,
														 String first, String last) throws SQLException {
		return builder.orderBy("_id", false).where()
				.raw(baseSelection().getStatement())
				.and()
				.eq("account", account)
				.and()
				.le("_id", first)
				.and()
				.ge("_id", last)
				.prepare();
	}

	/**
	 * Deletes every message matched by applyFilters except those with local changes. Returns the
	 * deleted count, or 0 on error.
	 */
	protected int removeAll() {
		try {
			LOG.d("removeAll() selection:" + baseSelection().getStatement());
			List<MailMessage> list = new ArrayList<>();
			List<MailMessage> old = applyFilters(getDao().queryBuilder()).query();
			for (MailMessage m : old) {
				if (!hasLocalChanges(m)) {
					list.add(m);
				}
			}
			return deleteMessages(list);
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to remove all";
			LOG.e(msg, e);
			return 0;
		}
	}

	@Override
	public int removeBottom(MailMessage last) {
		try {
			LOG.d("removeBottom element: " + last);
			int res = 0;
			Dao<MailMessage, Integer> mailsDAO = getDao();
			// applyFilters keeps the descending order already set on the builder and returns a
			// Where, so further conditions can be chained with and().
			Where<MailMessage, Integer> where = applyFilters(mailsDAO.queryBuilder().orderBy("_id", false));
			// When last is null, every filtered message is a candidate. Otherwise only ids
			// strictly below last's id qualify, so last itself is kept.
			if (last != null) {
				where = where.and().lt("_id", last.getId());
				where.query();
			}
			List<MailMessage> query = where.query();
			List<MailMessage> list = new ArrayList<>();
			for (MailMessage m : query) {
				if (!hasLocalChanges(m)) {
					list.add(m);
				}
			}
			res += deleteMessages(list);
			return res;
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to remove bottom";
			LOG.e(msg, e);
			return 0;
		}
	}

	@Override
	public int removeBottomByKey(String key) {
		try {
			// Same as removeBottom but with a raw key: only ids strictly below key are candidates.
			Where<MailMessage, Integer> where = applyFilters(getDao().queryBuilder().orderBy("_id", false));
			where = where.and().lt("_id", key);
			List<MailMessage> query = where.query();
			List<MailMessage> list = new ArrayList<>();
			for (MailMessage m : query) {
				if (!hasLocalChanges(m)) {
					list.add(m);
				}
			}
			return deleteMessages(list);
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to remove bottom";
			LOG.e(msg, e);
			return 0;
		}
	}

	/**
	 * Deletes ids from last up to first, including first only when inclusive is true. Unlike
	 * applyFilters, this query uses baseSelection and the account without the three flag
	 * exclusions. Example: first "0500", last "0200" and inclusive false cover "0200" <= id <
	 * "0500".
	 */
	public int removeDelta(String first, String last, boolean inclusive) {
		try {
			List<MailMessage> list = new ArrayList<>();
			Where<MailMessage, Integer> where = getDao().queryBuilder().orderBy("_id", false).where()
					.raw(baseSelection().getStatement())
			.and()
					.eq("account", account)
			.and()
					.ge("_id", last);
			if (inclusive) {
				where = where.and().le("_id", first);
			} else {
				where = where.and().lt("_id", first);
			}
			List<MailMessage> query = where.query();
			for (MailMessage m : query) {
				if (!hasLocalChanges(m)) {
					list.add(m);
				}
			}
			return deleteMessages(list);
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to remove delta";
			LOG.e(msg, e);
			return 0;

		}
	}

	@Override
	public int removeTop(MailMessage first) {
		try {
			LOG.d("removeTop element: " + first);
			// As in the bottom removals, messages with pending local changes are kept.
			Where<MailMessage, Integer> where = applyFilters(getDao().queryBuilder());
			// A null first makes every filtered message a candidate. Otherwise only ids strictly
			// above first's id qualify.
			if (first != null) {
				where = where.and().gt("_id", first.getId());
			}
			List<MailMessage> list = new ArrayList<>();
			for (MailMessage m : where.query()) {
				if (!hasLocalChanges(m)) {
					list.add(m);
				}
			}
			return deleteMessages(list);
		} catch (SQLException | org.sqlite.database.SQLException e) {
			final String msg = "Unable to remove top";
			LOG.e(msg, e);
			return 0;
		}
	}

	@Override
	public int removeTopByKey(String key) {
		try {
			Where<MailMessage, Integer> where = applyFilters(getDao().queryBuilder());
			where = where.and().gt("_id", key);
			return deleteMessages(where.query());
		} catch (SQLException | org.sqlite.database.SQLException e) {
			LOG.e("Unable to remove top", e);
			return 0;
		}
	}

	@Override
	public ContentMerger.Range getRangeType() {
		// ID range mode needs both chunk keys; if either is null, ENTITY mode is used.
		return chunkBottomId != null && chunkTopId != null ? ContentMerger.Range.ID : ContentMerger.Range.ENTITY;
	}


	@Override
	public long count() {
		long ret = 0;
		try {
			Where<MailMessage, Integer> where = getDao().queryBuilder().where();
			ret = where
					.raw(baseSelection().getStatement())
			.and()
					.eq("account", account)
					.countOf();
		} catch (SQLException | org.sqlite.database.SQLException e) {
			LOG.e("Unable to query dataset", e);
			ret = super.count();
		}
		return ret;
	}

	/**
	 * Keeps messages with local changes, then re-queries the rest by id and account so only this
	 * account's rows are deleted. removedCount grows by the full list size, including the kept
	 * messages, and errors are only logged.
	 */
	@Override
	public void onRemoved(List<MailMessage> list, int position) {
		List<String> ids = new ArrayList<>();
		for (MailMessage element : list) {
			if (!hasLocalChanges(element)) {
				LOG.v("hasMoveLocalChanges id=" + element.getId());
				ids.add(element.getId());
			}
			LOG.d("onElementsDeleted: " + element);
		}
		try {
			LOG.d("onElementsDeleted : " + Arrays.toString(list.toArray()));
			LOG.d("onElementsDeleted filtered: " + Arrays.toString(ids.toArray()));
			deleteMessages(getDao().queryBuilder().where().in("_id", ids)
					.and().eq("account", account)
					.query());
			removedCount += list.size();
		} catch (SQLException | org.sqlite.database.SQLException e) {
			LOG.e("Unable to delete messages", e);
		}
	}

	/**
	 * Combines baseSelection, the three flag exclusions and the account, and returns the Where so
	 * callers can append more conditions.
	 */
	protected Where<MailMessage, Integer> applyFilters(QueryBuilder<MailMessage, Integer> where) throws SQLException {
		return where.where()
				.raw(baseSelection().getStatement())
		.and()
				.raw(excludeFlag16())
		.and()
				.raw(excludeFlag4())
		.and()
				.raw(excludeFlag256())
		.and()
				.eq("account", account);
	}

	/**
	 * Builds a raw fragment on a throwaway Where and returns its SQL text. SQLite binds & tighter
	 * than !=, so the fragment reads (changes & 16) != 16 and drops rows with bit 16 set. Example:
	 * changes 20 gives 20 & 16 = 16, so that row is excluded.
	 */
	protected String excludeFlag16() throws SQLException {
		Where<MailMessage, Integer> w4 = getDao().queryBuilder().where();
		w4.raw("changes & " + 16 + " != " + 16);
		return w4.getStatement();
	}


	/**
	 * Same pattern for bit 4: changes 6 gives 6 & 4 = 4 and is excluded, while changes 3 passes.
	 */
	protected String excludeFlag4() throws SQLException {
		Where<MailMessage, Integer> w4 = getDao().queryBuilder().where();
		w4.raw("changes & " + 4 + " != " + 4);
		return w4.getStatement();
	}

	/**
	 * Same pattern for bit 256: changes 257 is excluded, while changes 255 passes.
	 */
	protected String excludeFlag256() throws SQLException {
		Where<MailMessage, Integer> w4 = getDao().queryBuilder().where();
		w4.raw("changes & " + 256 + " != " + 256);
		return w4.getStatement();
	}


	/**
	 * Supplied by subclasses. Its statement is inlined as raw SQL into the range, count and
	 * removal queries, so it must render to a self-contained condition.
	 */
	@NonNull
	abstract Where<MailMessage, Integer> baseSelection() throws SQLException;

	public String getAccount() {
		return account;
	}

	@Override
	public String getLastKey() {
		// The bottom chunk key serves as the last key, matching buildRangeQuery, where last is the
		// lower bound.
		return chunkBottomId;
	}

	@Override
	public String getKeyOf(MailMessage item) {
		return item.getId();
	}

	public Dao<MessageLabel, Object> getLabelsDao() {
		return labelsMerger.getMessageLabelDao();
	}

	@Override
	public String getFirstKey() {
		// The top chunk key serves as the first key, which is the upper bound in buildRangeQuery.
		return chunkTopId;
	}

	@Override
	public void mapFrom(MailMessage source, MailMessage destination) {
		mailMapper.mergeMessage(source, destination);
	}

	@Override
	protected PreparedQuery<MailMessage> buildQuery(QueryBuilder<MailMessage, Integer> builder, MailMessage first, MailMessage last, List<MailMessage> list) throws SQLException {
		// Entity-range variant that uses the ids of the first and last entities as bounds, so
		// first must have the greater id.
		return buildRangeQuery(builder, first.getId(), last.getId());
	}
}
