/*
 * Merge delegate that writes merge events through an ORMLite Dao. Inserts become createOrUpdate,
 * updates pass both items to mapFrom and then write the new one, and each removed range is deleted
 * in one call. Subclasses build the query for the stored range of an entity merge. Write failures
 * are rethrown as IllegalStateException, which aborts the merge, while ContentMerger still calls
 * onMergeFinished from its finally block.
 */
package ru.pelraro.logic.content;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "DbMergerDelegate")
public abstract class DbMergerDelegate<Key extends Comparable<Key>, T extends Identifier<Key>, ID>
        extends ContentMerger.ContentMergerDelegate<Key, T>
        implements EntityMapper<T> {

    private static final Log logger = Log.getLog(DbMergerDelegate.class);
    /**
     * The counters accumulate across merges and nothing in this class resets them. removedCount
     * grows once per removed range, not once per element.
     */
    protected int addedCount, changedCount, removedCount;
    private final Dao<T, ID> dao;

    public DbMergerDelegate(Dao<T, ID> dao) {
        this.dao = dao;
    }

    public DbMergerDelegate(Dao<T, ID> dao, Comparator<T> comparator) {
        super(comparator);
        this.dao = dao;
    }

    public Dao<T, ID> getDao() {
        return dao;
    }

    @Override
    public List<T> getRangeForEntities(T a, T b, List<T> list) {
        try {
            return dao.query(buildQuery(dao.queryBuilder(), a, b, list));
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Receives the first and last fetched entities and the whole fetched list. The rows it selects
     * must follow the merger's comparator order, which the merge walk relies on.
     */
    protected abstract PreparedQuery<T> buildQuery(QueryBuilder<T, ID> queryBuilder, T a, T b, List<T> list) throws SQLException;

    @Override
    public long count() {
        try {
            return dao.countOf(dao.queryBuilder().setCountOf(true).prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onInserted(T element, int position) {
        super.onInserted(element, position);
        try {
            dao.createOrUpdate(element);
            addedCount++;
        } catch (SQLException e) {
            throw new IllegalStateException("Can't add element ", e);
        }
    }

    @Override
    public void onMergeStarted(List<T> fetched) {
        super.onMergeStarted(fetched);
    }

    @Override
    public void onUpdated(T oldItem, T newItem, int position) {
        super.onUpdated(oldItem, newItem, position);
        // mapFrom receives the stored item and the incoming one before the write, and the incoming
        // item is what gets saved.
        mapFrom(oldItem, newItem);
        try {
            dao.update(newItem);
            changedCount++;
        } catch (SQLException e) {
            throw new IllegalStateException("Can't update element", e);
        }
    }

    @Override
    public void onRemoved(List<T> elements, int position) {
        super.onRemoved(elements, position);
        try {
            dao.delete(elements);
            removedCount++;
        } catch (SQLException e) {
            throw new IllegalStateException("Can't delete elements", e);
        }
    }


    @Override
    public void onMergeFinished() {
        super.onMergeFinished();
        logger.d("merge results: " +
                "added " + addedCount + ", " +
                "changed " + changedCount + ", " +
                "removed " + removedCount);
    }
}
