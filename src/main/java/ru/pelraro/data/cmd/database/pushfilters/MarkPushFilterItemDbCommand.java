/*
 * Applies a toggle of one push-filter item: it finds the item row, may first switch its group on,
 * then writes the requested state and logs ITEM_CLICK with the item's prior state. When an item
 * that is on is turned off while its group is off, the group is switched on and logged as
 * GROUP_CLICK, so both changes can be undone. The count adds up updated and created rows.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterAction;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

public class MarkPushFilterItemDbCommand extends MarkPushFilterDbCommand<PushFilterEntity> {


    public MarkPushFilterItemDbCommand(Context context, Param params) {
        super(context, params, PushFilterEntity.class);
    }

    private int markGroupIfNeeded(PushFilter filter) throws SQLException {
        int result = 0;
        // Only the on-to-off change leads to a group check. For example, item state true with
        // requested false gives true; every other pair leaves the group alone.
        boolean groupNeedsUpdate = filter.getState() && !getParams().getState();
        if (groupNeedsUpdate) {
            PushGroupFilterEntity group = findGroupEntity(filter.getFilterType());
            boolean isGroupChecked = group.getState();
            if (!isGroupChecked) {
                result += markGroup(group);
            }
        }
        return result;
    }

    private int markGroup(PushGroupFilterEntity group) throws SQLException {
        int result = 0;
        // The logged group state comes from the loaded entity, which still reads false here, so
        // the log records the group as off before this change.
        result += updateFilterState(getDao2(PushGroupFilterEntity.class), group, true);
        result += createAction(group, PushFilterAction.Type.GROUP_CLICK);
        return result;
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> execute3(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        int result = 0;
        PushFilterEntity item = findItem(dao);
        if (item != null) {
            // The group is handled before the item, so its action row is created first.
            result += markGroupIfNeeded(item);
            result += updateState(dao, item);
            // Logged after the update, but item.getState() still holds the loaded value because
            // the update went through UpdateBuilder and not through the object.
            result += createAction(item, PushFilterAction.Type.ITEM_CLICK);
        }
        return new AsyncDbHandler.CommonResponse<>(result);
    }

    /**
     * The filter in Param must be a PushFilterItem, or the cast throws ClassCastException. Rows
     * match on id and item_type.
     */
    private PushFilterEntity findItem(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        PushFilterItem filter = (PushFilterItem) getParams().getFilter();
        Where<PushFilterEntity, Integer> where = dao.queryBuilder().
                where();
        where.eq("id", filter.getItemId()).
                and().eq("item_type", filter.getFilterType()).queryForFirst();

        // FOLDER items must also match on account.
        if (filter.getFilterType().equals(PushFilter.Type.FOLDER)) {
            where.and().eq("account", filter.getAccount());
        }
        return where.queryForFirst();
    }

    private PushGroupFilterEntity findGroupEntity(PushFilter.Type filterType) throws SQLException {
        Dao<PushGroupFilterEntity, Integer> dao = getDao2(PushGroupFilterEntity.class);
        return dao.queryBuilder().
                where().eq("item_type", filterType).
                queryForFirst();
    }
}
