/*
 * Replaces stored push-filter items with a freshly supplied list while keeping existing choices.
 * It first runs the inherited rollback, which undoes pending toggles and empties the log. It then
 * makes sure group rows exist and caches their states in filterStates. The new items are grouped
 * by type. For each type the stored rows are deleted and recreated, each keeping its old state
 * when an item with the same id and account existed, or taking a computed default otherwise.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

public class SaveNewPushFilterItemsDbCommand extends RollbackPushFiltersDbCommand<List<PushFilterEntity>> {

    /**
     * State of each filter type's group. initGroupFilters fills it and computeItemState reads it,
     * so it must be filled before replaceItems runs.
     */
    private final Map<PushFilter.Type, Boolean> filterStates = new HashMap<>();

    public SaveNewPushFilterItemsDbCommand(Context context, List<PushFilterEntity> newItems) {
        super(context, newItems);
    }

    /**
     * Matches on item id and account, with two null accounts counting as equal. Type is not
     * compared because the searched list holds a single type.
     */
    private static class FindPredicate implements Predicate<PushFilterEntity> {

        private final PushFilterEntity item;

        public FindPredicate(PushFilterEntity item) {
            this.item = item;
        }

        @Override
        public boolean evaluate(PushFilterEntity object) {
            String itemAccount = item.getAccount();

            return object.getItemId().equals(item.getItemId()) &&
                    (itemAccount != null ? itemAccount.equals(object.getAccount()) : object.getAccount() == null);
        }
    }

    private int initGroupFilters() throws SQLException {
        int result = 0;
        Dao<PushGroupFilterEntity, Integer> groupDao = getDao2(PushGroupFilterEntity.class);
        List<PushGroupFilterEntity> groupFilters = groupDao.queryForAll();
        // If the group table is empty, one row per enum type is created in the off state;
        // otherwise only the existing rows are loaded and no missing types are added.
        if (CollectionUtils.isEmpty(groupFilters)) {
            for (PushFilter.Type type : PushFilter.Type.values()) {
                result += groupDao.create(new PushGroupFilterEntity(type, false));
                filterStates.put(type, false);
            }
        } else {
            for (PushGroupFilterEntity filter : groupFilters) {
                filterStates.put(filter.getFilterType(), filter.getState());
            }
        }
        return result;
    }

    private boolean computeItemState(PushFilterEntity filterEntity) {
        boolean state;
        PushFilter.Type type = filterEntity.getFilterType();
        // Example: with the folder group on, a new folder item with id 0 gets true and one with id
        // 5 gets false. With the folder group off, or for any other type, the state is true.
        if (type.equals(PushFilter.Type.FOLDER) && filterStates.get(type)) {
            state = filterEntity.getItemId().equals(0L);
        } else {
            state = true;
        }
        return state;
    }

    private int replaceItems(PushFilter.Type filterType, List<PushFilterEntity> newItems) throws SQLException {
        int result = 0;
        Dao<PushFilterEntity, Integer> dao = getDao2(PushFilterEntity.class);
        // Old rows are read before the delete so their states can be carried over.
        List<PushFilterEntity> oldItems = dao.queryBuilder().where().
                eq("item_type", filterType).
                query();
        DeleteBuilder<PushFilterEntity, Integer> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq("item_type", filterType);
        result += deleteBuilder.delete();

        for (PushFilterEntity newFilter : newItems) {
            // setState is applied to a new PushFilterEntity built from the list element, and that
            // new object is the one stored.
            newFilter = new PushFilterEntity(newFilter);
            final PushFilterEntity finalNewItem = newFilter;
            PushFilterEntity oldItem = IterableUtils.find(oldItems, new FindPredicate(finalNewItem));
            if (oldItem == null) {
                newFilter.setState(computeItemState(newFilter));
            } else {
                newFilter.setState(oldItem.getState());
            }

            result += dao.create(newFilter);
        }
        return result;
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterActionEntity, Integer> execute3(Dao<PushFilterActionEntity, Integer> dao) throws SQLException {
        // The rollback runs first, so the old rows hold their pre-toggle states before those
        // states are copied into the new rows.
        int result = super.execute3(dao).getCount();
        result += initGroupFilters();
        GrouperByFilterType grouper = new GrouperByFilterType(getParams());
        // Only types that appear in the grouped map have their rows replaced; stored items of
        // other types are left unchanged.
        Map<PushFilter.Type, List<PushFilterEntity>> groups = grouper.group();
        for (Map.Entry<PushFilter.Type, List<PushFilterEntity>> entry : groups.entrySet()) {
            result += replaceItems(entry.getKey(), entry.getValue());
        }
        return new AsyncDbHandler.CommonResponse<>(result);
    }

}
