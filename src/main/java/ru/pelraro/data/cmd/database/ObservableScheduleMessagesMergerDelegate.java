/*
 * Orders an account's messages by send_date ascending, with rows whose send_date is 0 placed last
 * and ties broken by _id descending; OutboxMessageComparator gives the same order in Java. The
 * window between two messages is expressed as raw SQL conditions: addBottomCondition keeps rows at
 * or below a message in that order, and addTopCondition keeps rows at or above it. buildQuery
 * combines both inclusively, while removeBottom and removeTop use one side exclusively. Those two
 * delete rows outside the window that have no local changes.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ObservableScheduleMessagesMergerDelegate", logLevel = Level.V)
public class ObservableScheduleMessagesMergerDelegate extends ObservableMessagesMergerDelegate {

    private static final Log log = Log.getLog(ObservableScheduleMessagesMergerDelegate.class);

    private final Comparator<MailMessage> outboxComparator = new OutboxMessageComparator();

    public ObservableScheduleMessagesMergerDelegate(Dao<MailMessage, Integer> dao,
                                                    Dao<MailMessageContent, Integer> messageContentDao,
                                                    Dao<MailThreadRepresentation, Integer> trDao,
                                                    Dao<MailThread, Integer> threadDao,
                                                    ColoredLabelsMerger coloredLabelsMerger,
                                                    String account, Long folderId) {
        super(dao, messageContentDao, trDao, threadDao, coloredLabelsMerger, account, folderId, null, null);
    }

    /**
     * Let the top message have send_date S above 0. Rows with send_date S need an _id at or above
     * the top id, and other rows need a nonzero send_date below S. Example with S=500 and id '42':
     * a row with 500 and '50' passes, 500 and '30' fails, 400 passes, and 0 fails. When S is 0,
     * every scheduled row passes, and unscheduled rows are filtered by the id condition alone.
     */
    private void addTopCondition(Where<MailMessage, Integer> where, MailMessage topMessage, boolean topInclusive) {
        final String topIdCondition = buildIdCondition(topMessage.getId(), true, topInclusive);

        if (topMessage.getSendDate() > 0) {
            where.and().raw(String.format(Locale.ENGLISH, "(CASE WHEN `%1$s` = '%2$d' THEN %3$s ELSE (`%1$s` != 0 AND `%1$s` < '%2$d') END)",
                    "send_date",
                    topMessage.getSendDate(),
                    topIdCondition));
        } else {
            where.and().raw(String.format("(`%s` > 0 OR %s)",
                    "send_date",
                    topIdCondition));
        }
    }

    /**
     * Mirrors addTopCondition: rows with the same send_date need an _id at or below the bottom id,
     * and other rows pass when their send_date is 0 or greater. For an unscheduled bottom, only
     * unscheduled rows with a lower id pass, or an equal id when inclusive.
     */
    private void addBottomCondition(Where<MailMessage, Integer> where, MailMessage bottomMessage, boolean bottomInclusive) {
        final String bottomIdCondition = buildIdCondition(bottomMessage.getId(), false, bottomInclusive);

        if (bottomMessage.getSendDate() > 0) {
            where.and().raw(String.format(Locale.ENGLISH, "(CASE WHEN `%1$s` = '%2$d' THEN %3$s ELSE (`%1$s` = 0 OR `%1$s` > '%2$d') END)",
                    "send_date",
                    bottomMessage.getSendDate(),
                    bottomIdCondition));
        } else {
            where.and().raw(String.format("(`%s` = 0 AND %s)",
                    "send_date",
                    bottomIdCondition));
        }
    }

    /**
     * Both ends are inclusive, so the two boundary messages are part of the result.
     */
    @Override
    protected PreparedQuery<MailMessage> buildQuery(QueryBuilder<MailMessage, Integer> qb,
                                                      MailMessage bottomElement, MailMessage topElement, List<MailMessage> items) throws SQLException {
        Where<MailMessage, Integer> where = qb
                .orderByRaw(buildOrderByExpression())
                .orderBy("_id", false)
                .where()
                .raw(baseSelection().getStatement())
                .and()
                .eq("account", getAccount());

        addBottomCondition(where, bottomElement, true); //include bottom element
        addTopCondition(where, topElement, true); //include top element
        return where.prepare();
    }

    /**
     * Deletes rows strictly below element, except those with local changes. A null element removes
     * everything, and an SQLException returns 0.
     */
    @Override
    public int removeBottom(MailMessage element) {
        try {
            log.d("removeBottom element: " + element);
            if (element == null) {
                return removeAll();
            }
            QueryBuilder<MailMessage, Integer> qb = getDao().queryBuilder();
            Where<MailMessage, Integer> where = applyFilters(qb
                    .orderByRaw(buildOrderByExpression())
                    .orderBy("_id", false));

            addBottomCondition(where, element, false); //not inclusive

            List<MailMessage> messagesToRemove = where.query();

            // exclude messages with active local operations
            List<MailMessage> toDelete = new ArrayList<>();

            for (MailMessage m : messagesToRemove) {
                if (!hasLocalChanges(m)) {
                    toDelete.add(m);
                }
            }

            return deleteMessages(toDelete);

        } catch (SQLException e) {
            log.e("Unable to remove bottom", e);
            return 0;
        }
    }

    /**
     * Same as removeBottom, applied to the rows strictly above element.
     */
    @Override
    public int removeTop(MailMessage element) {
        try {
            log.d("removeTop element: " + element);
            if (element == null) {
                return removeAll();
            }
            QueryBuilder<MailMessage, Integer> qb = getDao().queryBuilder();
            Where<MailMessage, Integer> where = applyFilters(qb
                    .orderByRaw(buildOrderByExpression())
                    .orderBy("_id", false));

            addTopCondition(where, element, false); //not inclusive

            // As in removeBottom, messages with pending local changes are kept.
            List<MailMessage> toDelete = new ArrayList<>();
            for (MailMessage m : where.query()) {
                if (!hasLocalChanges(m)) {
                    toDelete.add(m);
                }
            }
            return deleteMessages(toDelete);
        } catch (SQLException e) {
            log.e("Unable to remove top", e);
            return 0;
        }
    }

    /**
     * Uses the schedule order, so the message treated as last is the first row: the earliest
     * nonzero send_date, with the highest _id on ties.
     */
    @Nullable
    @Override
    protected MailMessage findLastMessage() {
        try {
            return getDao().queryBuilder()
                    .orderByRaw(buildOrderByExpression())
                    .orderBy("_id", false)
                    .where()
                    .eq("account", getAccount())
                    .queryForFirst();
        } catch (SQLException ignored) {
            return null;
        }
    }

    /**
     * Example: ('42', true, true) gives `_id` >= '42', and ('42', false, false) gives `_id` <
     * '42'. Ids are compared as SQL strings.
     */
    private String buildIdCondition(String id, boolean bigger, boolean withEqual) {
        // quotes are doubled so the id stays a single SQL string literal
        return String.format("`%s` %s%s '%s'",
                "_id",
                bigger ? ">" : "<",
                withEqual ? "=" : "",
                id == null ? null : id.replace("'", "''"));
    }

    /**
     * The CASE maps a nonzero send_date to 0 and a zero send_date to 1. Unscheduled rows therefore
     * sort after scheduled ones, and the scheduled rows then sort ascending by send_date.
     */
    private String buildOrderByExpression() {
        return String.format("CASE WHEN `%1$s` = 0 THEN 1 ELSE 0 END, `%1$s`",
                "send_date");
    }

    /**
     * Matches buildOrderByExpression together with the _id descending tie-break used in the
     * queries.
     */
    @Override
    public Comparator<MailMessage> getComparator() {
        return outboxComparator;
    }

    @Override
    public ContentMerger.Range getRangeType() {
        return ContentMerger.Range.ENTITY;
    }
}
