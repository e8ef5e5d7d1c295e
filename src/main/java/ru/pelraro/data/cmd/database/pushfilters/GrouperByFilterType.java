/*
 * Splits a list of push filter entities into lists keyed by filter type. Every type gets its own
 * list up front, so the map from group() has a key for every type, even those with no filters.
 * group() applies execute to each filter, and execute appends the filter to the list for its type.
 * The lists are never cleared, so calling group() a second time adds every filter again.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.Closure;
import org.apache.commons.collections4.IterableUtils;

import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;

public class GrouperByFilterType implements Closure<PushFilterEntity> {
    private final List<PushFilterEntity> filters;
    private final Map<PushFilter.Type, List<PushFilterEntity>> groups;

    public GrouperByFilterType(List<PushFilterEntity> filters) {
        this.filters = filters;
        groups = new HashMap<>();
        for (PushFilter.Type type : PushFilter.Type.values()) {
            groups.put(type, new ArrayList<PushFilterEntity>());
        }
    }

    public Map<PushFilter.Type, List<PushFilterEntity>> group() {
        IterableUtils.forEach(filters, this);
        return groups;
    }

    @Override
    public void execute(PushFilterEntity filter) {
        groups.get(filter.getFilterType()).add(filter);
    }
}
