/*
 * Applies a toggle of a whole push-filter group: it finds the group row for the requested filter
 * type, writes the requested state to it and logs a GROUP_CLICK action, then changes the state of
 * the items of that type. Each change is preceded by an action row that holds the state it
 * replaces, so the action log can later undo it. The returned count adds up created action rows
 * and updated rows.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterAction;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

public class MarkGroupPushFilterDbCommand extends MarkPushFilterDbCommand<PushGroupFilterEntity> {

    public MarkGroupPushFilterDbCommand(Context context, Param param) {
        super(context, param, PushGroupFilterEntity.class);
    }


    @Override
    public AsyncDbHandler.CommonResponse<PushGroupFilterEntity, Integer> execute3(Dao<PushGroupFilterEntity, Integer> dao) throws SQLException {
        int result = 0;
        PushGroupFilterEntity group = findGroupEntity(dao);
        // When no group row matches the type, nothing is written and the count stays 0.
        if (group != null) {
            result += updateState(dao, group);
            // createAction reads the state from the loaded group object, which updateState changed
            // only in the database, so the logged value is the group's state before this toggle.
            result += createAction(group, PushFilterAction.Type.GROUP_CLICK);
            PushFilter.Type type = group.getFilterType();
            // every item of this type gets its previous state logged before it is changed
            result += ((getParams().getState() && type.equals(PushFilter.Type.FOLDER)) ? markFolderItems() : markItemsByType(type));
        }
        return new AsyncDbHandler.CommonResponse<>(result);
    }

    /**
     * Runs only when a folder group is switched on. After logging each folder item's current
     * state, it turns on the item whose "id" is 0 and turns off all other folder items. Example:
     * folder items with ids 0, 7 and 9 end as on, off and off, and the count is 3 action rows plus
     * 1 and 2 updated rows.
     */
    private int markFolderItems() throws SQLException {
        int result = 0;
        Dao<PushFilterEntity, Integer> dao = getDao2(PushFilterEntity.class);
        List<PushFilterEntity> folderItems = dao.queryBuilder().
                where().eq("item_type", PushFilter.Type.FOLDER).
                query();
        Dao<PushFilterActionEntity, Integer> actionsDao = getDao2(PushFilterActionEntity.class);
        for (PushFilterEntity folderItem : folderItems) {
            result += actionsDao.create(new PushFilterActionEntity(folderItem.getItemId(), PushFilterAction.Type.ITEM_CLICK, folderItem.getState()));
        }
        UpdateBuilder<PushFilterEntity, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("item_type", PushFilter.Type.FOLDER).and().eq("id", 0L);
        updateBuilder.updateColumnValue("state", true);
        result += updateBuilder.update();

        // A fresh builder is needed here, so the first builder's where clause does not carry over
        // into the second update.
        updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("item_type", PushFilter.Type.FOLDER).and().ne("id", 0L);
        updateBuilder.updateColumnValue("state", false);
        result += updateBuilder.update();
        return result;
    }

    /**
     * Used for every other case. It logs each item's current state, then sets state to true on all
     * rows of the given type, whatever state was requested.
     */
    private int markItemsByType(PushFilter.Type type) throws SQLException {
        int result = 0;
        Dao<PushFilterEntity, Integer> dao = getDao2(PushFilterEntity.class);
        List<PushFilterEntity> groupItems = dao.queryBuilder().
                where().eq("item_type", type).
                query();

        Dao<PushFilterActionEntity, Integer> actionsDao = getDao2(PushFilterActionEntity.class);
        for (PushFilterEntity groupItem : groupItems) {
            result += actionsDao.create(new PushFilterActionEntity(groupItem.getItemId(), PushFilterAction.Type.ITEM_CLICK, groupItem.getState()));
        }

        UpdateBuilder<PushFilterEntity, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("item_type", type);
        updateBuilder.updateColumnValue("state", true);
        result += updateBuilder.update();

        return result;
    }

    /**
     * Returns the first group row whose item_type equals the type of the filter in Param, or null
     * when there is no such row.
     */
    private PushGroupFilterEntity findGroupEntity(Dao<PushGroupFilterEntity, Integer> dao) throws SQLException {
        Param params = getParams();
        return dao.queryBuilder().
                where().eq("item_type", params.getFilter().getFilterType()).
                queryForFirst();
    }
}
