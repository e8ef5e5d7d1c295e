/*
 * Loads all push filter settings into a single FilterAccessor. For each filter type it loads the
 * stored filter items and the stored group filter, falling back to a new disabled group filter
 * when there is none. It also reads the generated id of the newest pending action, using -1 when
 * there are no actions. Both maps end up with an entry for every type.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;

/**
 * Загружает все фильтры
 */
public class LoadFiltersDbCommand extends DatabaseCommandBase<Class<? extends LoadFiltersDbCommand>, PushFilterEntity, Integer> {

    private List<PushFilterItem> loadFiltersByType(Dao<PushFilterEntity, Integer> dao, PushFilter.Type type) throws SQLException {
        List<PushFilterEntity> filters = dao.queryBuilder().where().eq("item_type", type).query();
        // Копируем в список с типом элементов PushFilterItem
        return new ArrayList<>(filters);
    }

    private Long loadLastGeneratedId() throws SQLException {
        // Sorting by _id in descending order and taking the first row gives the action with the
        // highest _id.
        PushFilterActionEntity maxactionEntity = getDao(PushFilterActionEntity.class).queryBuilder().orderBy("_id", false).queryForFirst();
        return maxactionEntity == null ? Long.valueOf(-1L) : maxactionEntity.getGeneratedId();
    }

    private void putGroupFilter(Dao<PushGroupFilterEntity, Object> dao, PushFilter.Type type, Map<PushFilter.Type, PushFilter> map) throws SQLException {
        QueryBuilder<PushGroupFilterEntity, Object> filterBuilder = dao.queryBuilder();
        filterBuilder.where().eq("item_type", type);
        PushGroupFilterEntity queryResult = filterBuilder.queryForFirst();
        // When no group filter is stored for this type, a new entity built with false is used
        // instead of null, so every type has a group filter.
        PushGroupFilterEntity pushFilter = queryResult != null ? queryResult : new PushGroupFilterEntity(type, false);
        map.put(type, pushFilter);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> execute3(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        Map<PushFilter.Type, List<PushFilterItem>> filters = new HashMap<>();
        Map<PushFilter.Type, PushFilter> groupFilters = new HashMap<>();
        Dao<PushGroupFilterEntity, Object> groupFilterDao = getDao(PushGroupFilterEntity.class);
        for (PushFilter.Type type : PushFilter.Type.values()) {
            putFilters(dao, type, filters);
            putGroupFilter(groupFilterDao, type, groupFilters);
        }
        FilterAccessor result = new FilterAccessor(filters, groupFilters, loadLastGeneratedId());
        return new AsyncDbHandler.CommonResponse<>(result);
    }

    public LoadFiltersDbCommand(Context context) {
        // The command class itself serves as the params value.
        super(context, PushFilterEntity.class, LoadFiltersDbCommand.class);
    }

    private void putFilters(Dao<PushFilterEntity, Integer> dao, PushFilter.Type type, Map<PushFilter.Type, List<PushFilterItem>> map) throws SQLException {
        List<PushFilterItem> value = loadFiltersByType(dao, type);
        map.put(type, value);
    }

}
