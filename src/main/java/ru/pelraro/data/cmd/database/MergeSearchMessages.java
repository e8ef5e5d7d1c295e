/*
 * Merges a chunk of messages returned for a MailboxSearch; the params' container id is the search.
 * Its delegate builds the stored-side selection from the search itself through
 * SqlSearchQueryBuilder. It keeps an existing snippet when an update brings none. For unchanged
 * messages it attaches the incoming search to the stored object and puts that object into the
 * DAO's object cache.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.UpdatableObjectsCache;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.cmd.SqlSearchQueryBuilder;
import ru.pelraro.logic.content.ContentMerger;

public class MergeSearchMessages extends MergeMailItems<MailboxSearch> {

    static class MergerDelegate extends MailsMergerDelegate {

        private MailboxSearch mailboxSearch;

        public MergerDelegate(Dao<MailMessage, Integer> dao, Dao<MailMessageContent, Integer> contentDao, Dao<MailThreadRepresentation, Integer> threadDao, Dao<MailThread, Integer> threadTailDao, ColoredLabelsMerger labelsMerger, String account, MailboxSearch mailboxSearch) {
            super(dao, contentDao, threadDao, threadTailDao, labelsMerger, account, null, null);
            this.mailboxSearch = mailboxSearch;
        }

        @Override
        public void onUpdated(MailMessage newElement, MailMessage changedElem, int indexDb) {
            // The stored snippet is copied into the incoming message only when the incoming one is
            // empty and the stored one is not, before the base update writes it.
            if (TextUtils.isEmpty(newElement.getSnippet())) {
                if (!TextUtils.isEmpty(changedElem.getSnippet())) {
                    newElement.setSnippet(changedElem.getSnippet());
                }
            }
            super.onUpdated(newElement, changedElem, indexDb);
        }

        @Override
        protected PreparedQuery<MailMessage> buildQuery(QueryBuilder<MailMessage, Integer> dao, MailMessage min, MailMessage max, List<MailMessage> onlyAdditional) throws SQLException {

            // Sorted by _id descending, with _id at most min's id and at least max's id, so min
            // holds the upper bound. ORMLite groups the chained and/or left to right, so ids in
            // onlyAdditional match even outside the search and account filter.
            return dao.orderBy("_id", false)
                    .where().raw(baseSelection().getStatement())
                    .and().eq("account", getAccount())
                    .and().le("_id", min.getId())
                    .and().ge("_id", max.getId())
                    .or().in("_id", MailMessage.extractIds(onlyAdditional))
                    .prepare();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onUnchanged(MailMessage newMessage, MailMessage oldMessage, int count) {
            super.onUnchanged(newMessage, oldMessage, count);
            // Only done when the incoming message carries a search; otherwise the stored object is
            // left as it is.
            if (newMessage.getMailboxSearch() != null) {
                oldMessage.setMailboxSearch(newMessage.getMailboxSearch());
                // The cast requires the DAO's object cache to be an UpdatableObjectsCache. The
                // holder keyed by the generated id is replaced, so later cache reads return the
                // object carrying the search.
                UpdatableObjectsCache objectCache = (UpdatableObjectsCache) getDao().getObjectCache();
                objectCache.putObjectHolder(MailMessage.class, new CacheObjectHolder<>(oldMessage.getGeneratedId(), oldMessage));
            }
        }

        @NotNull
        @Override
        Where<MailMessage, Integer> baseSelection() throws SQLException {
            // The selection is rebuilt from the search on every call, using the message and label
            // DAOs.
            return mailboxSearch.acceptVisitor(new SqlSearchQueryBuilder(getDao(), getLabelsDao())).getWhere();
        }
    }

    @Override
    protected ContentMerger.ContentMergerDelegate<String, MailMessage> createMergerDelegate(Dao<MailMessage, Integer> dao) {
        Dao<MailThreadRepresentation, Integer> threadDao = getDao2(MailThreadRepresentation.class);
        Dao<MailThread, Integer> threadTailDao = getDao2(MailThread.class);
        return new MergerDelegate(dao, getContentDao(), threadDao, threadTailDao, new ColoredLabelsMerger(createDaoProvider()), getParams().getAccount(), getParams().getContainerId());
    }

    public MergeSearchMessages(Context context, Params<MailboxSearch> cmdParams) {
        super(context, cmdParams);
    }
}
