/*
 * Keeps the push filters loaded and answers which filter applies to a given mailbox folder.
 * startFiltersLoading creates a loader on its first call and returns results through
 * onFiltersLoaded, which stores the FilterAccessor. The same call wraps the loader in a change
 * observer registered with CommonDataManager, so data changes trigger reloading.
 * registerFiltersObserver and unregisterFiltersObserver let the owner pair observer registration
 * with its own lifecycle. Both do nothing until loading has started once.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import androidx.annotation.NonNull;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.OnFiltersLoadedListener;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterChangedObserver;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.ui.fragments.settings.PushFiltersLoader;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "PushFilterDelegate", logLevel = Level.V)
public class PushFilterDelegate implements OnFiltersLoadedListener.Subscriber {
    private static final Log LOG = Log.getLog(PushFilterDelegate.class);

    @NonNull
    private final CommonDataManager dataManager;
    @Nullable
    private PushFiltersLoader filtersLoader;
    @Nullable
    private PushFilterChangedObserver filtersChangeObserver;
    @Nullable
    private FilterAccessor filterAccessor;

    /**
     * The data manager is fetched from a shared instance keyed by Context. The loader and observer
     * are created later, in startFiltersLoading.
     */
    public PushFilterDelegate(Context context) {
        dataManager = CommonDataManager.getInstance(context);
    }

    /**
     * Returns null until a successful load has set filterAccessor. It also returns null when no
     * FOLDER filter matches, since IterableUtils.find returns null when nothing matches. A filter
     * matches only when both the account name and the folder id are equal.
     */
    @Nullable
    public PushFilter findFolderFilter(MailBoxFolder folder) {
        return filterAccessor != null
                ? IterableUtils.find(filterAccessor.get(PushFilter.Type.FOLDER), new PushFilterItemPredicate(folder))
                : null;
    }

    public void registerFiltersObserver() {
        if (filtersChangeObserver != null) {
            dataManager.registerObserver(filtersChangeObserver);
        }
    }

    /**
     * On the first call this creates the loader and observer and registers the observer at once.
     * Every call, including the first, then subscribes the loader to start a load. A second call
     * reuses the same loader and does not register the observer again.
     */
    public void startFiltersLoading() {
        if (filtersLoader == null) {
            filtersLoader = new PushFiltersLoader(this, dataManager);
            filtersChangeObserver = PushFilterChangedObserver.createFiltersChangeObserver(filtersLoader);
            registerFiltersObserver();
        }
        filtersLoader.subscribe();
    }

    public void unregisterFiltersObserver() {
        if (filtersChangeObserver != null) {
            dataManager.unregisterObserver(filtersChangeObserver);
        }
    }

    /**
     * Does nothing before startFiltersLoading has run, because there is no loader yet.
     */
    public void reloadFilters() {
        if (filtersLoader != null) {
            filtersLoader.subscribe();
        }
    }

    @Override
    public void onFiltersLoaded(FilterAccessor filterAccessor) {
        if (isAccessorChanged(filterAccessor)) {
            this.filterAccessor = filterAccessor;
        }
    }

    /**
     * Returns true when the new accessor is non-null and not equal to the old one, or when it is
     * null while the old one is set. For example: old null and new A gives true; old A and new an
     * equal A gives false; old A and new null gives true; both null gives false.
     */
    private boolean isAccessorChanged(@Nullable FilterAccessor newAccessor) {
        return newAccessor != null && !newAccessor.equals(filterAccessor)
                || newAccessor == null && filterAccessor != null;
    }

    /**
     * A failed load is only logged. Any accessor from an earlier load stays in use.
     */
    @Override
    public void onFiltersLoadingFailed() {
        LOG.w("Cant load push filters");
    }

    /**
     * The match uses equals on both fields. The order of the checks means the account is compared
     * first.
     */
    private static class PushFilterItemPredicate implements Predicate<PushFilterItem> {

        private final MailBoxFolder folder;

        public PushFilterItemPredicate(MailBoxFolder folder) {
            this.folder = folder;
        }

        @Override
        public boolean evaluate(PushFilterItem item) {
            return item.getAccount().equals(folder.getAccountName()) && item.getItemId().equals(folder.getId());
        }
    }
}
