package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.logic.content.ContentMerger;
import ru.pelraro.logic.content.DbMergerDelegate;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.I, logTag = "MergeFilters")
public class MergeFilters extends MergeChunkToDb<MergeChunkToDb.Params<Filter>, Filter, Integer> {
    private static final Log LOG = Log.getLog(MergeFilters.class);

    public MergeFilters(Context context, Params<Filter> params) {
        super(context, Filter.class, params);
    }

    @Override
    protected ContentMerger.ContentMergerDelegate<?, Filter> createMergerDelegate(Dao<Filter, Integer> dao) {
        // Filters are always merged as the complete set of one account, ordered by ascending _id.
        return new DbMergerDelegate<String, Filter, Integer>(dao) {
            private int deleteAll() {
                try {
                    return  getDao().delete(getDao().queryForEq("account", MergeFilters.this.getParams().getAccount()));
                } catch (SQLException e) {
                    LOG.e("Removing elements error", e);
                    return 0;
                }
            }

            @Override
            public int removeBottom(Filter lastForDelete) {
                int deleted;
                try {
                    if (lastForDelete == null) {
                        deleted = deleteAll();
                    } else {
                        // Removes rows with ids above lastForDelete. The ne clause repeats what gt
                        // already excludes. A null lastForDelete removes every filter of the
                        // account.
                        List<Filter> delete = getDao().queryBuilder().orderBy("_id", true).where()
                                .eq("account", MergeFilters.this.getParams().getAccount()).and()
                                .gt("_id", lastForDelete.getId()).and()
                                .ne("_id", lastForDelete.getId()).query();
                        deleted = getDao().delete(delete);
                    }
                } catch (SQLException e) {
                    LOG.e("Removing bottom elements error", e);
                    deleted = 0;
                }
                LOG.d(deleted + " items removed after chunk");
                removedCount += deleted;
                return deleted;
            }

            @Override
            public int removeTop(Filter firstForDelete) {
                int deleted;
                try {
                    if (firstForDelete == null) {
                        deleted = deleteAll();
                    } else {
                        // Removes rows with ids up to firstForDelete, excluding firstForDelete
                        // itself.
                        List<Filter> delete = getDao().queryBuilder().orderBy("_id", true).where()
                                .eq("account", MergeFilters.this.getParams().getAccount()).and()
                                .le("_id", firstForDelete.getId()).and()
                                .ne("_id", firstForDelete.getId()).query();
                        deleted = getDao().delete(delete);
                    }
                } catch (SQLException e) {
                    LOG.e("Removing top elements error", e);
                    deleted = 0;
                }
                LOG.d(deleted + " items removed before chunk");
                removedCount += deleted;
                return deleted;
            }

            @Override
            public void mapFrom(Filter source, Filter destination) {
                destination.setAccountName(source.getAccountName());
                destination.setId(source.getId());
                destination.setDestFolder(source.getDestFolder());
                destination.setMarkRead(source.isRead());
                destination.setEnabled(source.isEnabled());
                destination.setDestFolderName(source.getDestFolderName());
                destination.setConditions(source.getConditions());
                destination.setOrderIndex(source.getOrderIndex());
            }

            @Override
            public void onInserted(Filter element, int index) {
                try {
                    // createOrUpdate makes a re-inserted filter overwrite its row. Failure is
                    // thrown rather than logged, so the command's merge fails.
                    getDao().createOrUpdate(element);
                    insertConditions(element);
                    addedCount++;
                } catch (SQLException e) {
                    throw new IllegalStateException("Can't update element", e);
                }
            }

            @Override
            public void onUpdated(Filter element, Filter old, int position) {
                // Keep the stored generated id, so the update hits the existing row and its
                // conditions stay linked by filter_id.
                element.setGeneratedId(old.getGeneratedId());
                super.onUpdated(element, old, position);
                try {
                    updateConditions(element);
                } catch (SQLException e) {
                    LOG.e("Updating filter condition error", e);
                }
            }

            @Override
            protected PreparedQuery<Filter> buildQuery(QueryBuilder<Filter, Integer> builder,
                    Filter first, Filter last, List<Filter> list) throws SQLException {
                return builder.orderBy("_id", true).where()
                        .eq("account", MergeFilters.this.getParams().getAccount()).prepare();
            }

            @Override
            public ContentMerger.Range getRangeType() {
                return ContentMerger.Range.ENTITY;
            }
        };
    }

    /**
     * Deletes condition rows by the filter's generated id, so call it only after that id is set.
     */
    private void deleteConditions(Filter filter) throws SQLException {
        DeleteBuilder<FilterCondition, Integer> deleteBuilder = this.<FilterCondition, Integer>getDao2(FilterCondition.class).deleteBuilder();
        deleteBuilder.where().eq("filter_id", filter.getGeneratedId());
        deleteBuilder.delete();
    }

    private void insertConditions(Filter filter) throws SQLException {
        Dao<FilterCondition, Integer> filterConditionDao = getDao2(FilterCondition.class);
        List<FilterCondition> conditions = filter.getFrom();
        for (FilterCondition condition : conditions) {
            filterConditionDao.createOrUpdate(condition);
        }
    }

    /**
     * Conditions are replaced as a whole: delete all, then insert the current ones. A failure
     * between the two leaves the filter without conditions.
     */
    private void updateConditions(Filter element) throws SQLException {
        deleteConditions(element);
        insertConditions(element);
    }
}
