/*
 * Reloads push filter data when the watched content changes: each notification for one of the
 * registered MIME types makes the loader subscribe again.
 */
package ru.pelraro.logic.pushfilters;

import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.ui.fragments.settings.PushFiltersLoader;

public class PushFilterChangedObserver extends ResourceObserver {

    private final PushFiltersLoader mLoader;

    public PushFilterChangedObserver(PushFiltersLoader loader, String... mimeTypes) {
        super(mimeTypes);
        mLoader = loader;
    }

    /**
     * Watches both group and item filter content, as directory and single-row MIME types.
     */
    public static PushFilterChangedObserver createFiltersChangeObserver(PushFiltersLoader loader) {
        return new PushFilterChangedObserver(loader,
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.push_filter_group",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.push_filter_group",
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.push_filter_item",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.push_filter_item");
    }

    /**
     * Watches only group filter content, so item changes do not trigger a reload.
     */
    public static PushFilterChangedObserver createGroupFiltersChangeObserver(PushFiltersLoader loader) {
        return new PushFilterChangedObserver(loader,
                "vnd.android.cursor.dir/vnd.com.fly.app.mail.content.push_filter_group",
                "vnd.android.cursor.item/vnd.com.fly.app.mail.content.push_filter_group");
    }

    @Override
    public void onChanged() {
        mLoader.subscribe();
    }
}
