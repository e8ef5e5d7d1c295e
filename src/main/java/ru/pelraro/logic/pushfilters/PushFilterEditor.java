/*
 * Applies push filter state changes through the common data manager and hands out a default filter
 * accessor.
 */
package ru.pelraro.logic.pushfilters;

import android.content.Context;

import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class PushFilterEditor extends ActionBuilderImpl<PushFilterEditor> {

    public void markGroup(PushFilter groupFilter, boolean state) {
        // Group filters with a negative id are skipped; the id is cast to Long, so any other id
        // type throws.
        if ((Long) groupFilter.getId() >= 0L) {
            getDataManager().updatePushFilter(groupFilter, state);
        }
    }

    public PushFilterEditor(Context context, CommonDataManager dataManager) {
        super(context, dataManager);
    }

    public FilterAccessor getAccessor() {
        return new FilterAccessor();
    }

    public void mark(PushFilter item, boolean state) {
        getDataManager().setPushFilterEnabled(item, state);
    }
}
