/*
 * Links changes in either push filter table, item or group, to the sync command builder. Both
 * content types of each table go to the superclass, and every change notice resets the builder.
 */
package ru.pelraro.logic.pushfilters;

import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;

public class PushFilterObserver extends ResourceObserver {

    private final DefaultSyncCommandBuilder mBuilder;

    public PushFilterObserver(DefaultSyncCommandBuilder cmdBuilder) {
        super(PushGroupFilterEntity.CONTENT_TYPE, PushGroupFilterEntity.CONTENT_ITEM_TYPE,
                PushFilterEntity.CONTENT_TYPE, PushFilterEntity.CONTENT_ITEM_TYPE);
        mBuilder = cmdBuilder;
    }

    @Override
    public void onChanged() {
        // Reloads the filters into the builder.
        mBuilder.reset();
    }
}
