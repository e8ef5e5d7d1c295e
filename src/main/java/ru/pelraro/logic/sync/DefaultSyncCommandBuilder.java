/*
 * Builds sync commands with the standard request initiator and keeps the most recently loaded push
 * filters in a shared wrapper. Filters load asynchronously when reset is called and arrive through
 * onFiltersLoaded. Builders returned by withRequestInitiator share the same wrapper, so they see
 * filters loaded afterwards.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.UiThread;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncMessagesCommand;
import ru.pelraro.logic.cmd.SyncSmartOnPush;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.OnFiltersLoadedListener;
import ru.pelraro.utils.Locator;

public class DefaultSyncCommandBuilder extends SyncCommandBuilder implements OnFiltersLoadedListener.Subscriber {

    @NotNull
    private final FiltersAccessorWrapper filtersAccessorWrapper = new FiltersAccessorWrapper();

    @UiThread
    public DefaultSyncCommandBuilder(Context context) {
        super(context, RequestInitiator.STANDARD);
    }

    @Override
    public SyncMessagesCommand createMessagesCommand(LoadMailsParams<Long> params) {
        prepareParams(params);
        return new SyncMessagesCommand(getAppContext(), params);
    }

    protected void subscribeFilters(Context context) {
        CommonDataManager.getInstance(context).loadAllFilters(new OnFiltersLoadedListener(this));
    }

    @Override
    public SyncSmartOnPush createOnPushCommand(MailboxContext mailboxContext) {
        return new SyncSmartOnPush(getAppContext(), mailboxContext);
    }

    /**
     * Returns whatever SyncCommandBuilder the context's Locator holds, which need not be this
     * class.
     */
    public static SyncCommandBuilder from(Context context) {
        return Locator.from(context).locate(SyncCommandBuilder.class);
    }

    @Override
    public void prepareParams(LoadMailsParams params) {
        log.d("mRequestInitiator = " + null + "  params = " + params);
    }

    @Override
    public void reset() {
        subscribeFilters(getAppContext());
    }

    @Override
    public SyncCommandBuilder withRequestInitiator(RequestInitiator requestInitiator) {
        return new SyncCommandRequestInitiatedBuilder(getAppContext(), requestInitiator, filtersAccessorWrapper);
    }

    public FiltersAccessorWrapper getFiltersAccessorWrapper() {
        return filtersAccessorWrapper;
    }

    @Override
    public void onFiltersLoaded(FilterAccessor accessor) {
        filtersAccessorWrapper.setFilterAccessor(accessor);
    }

    /**
     * Keeps the accessor in a volatile field, so a value set by the loading callback is visible to
     * threads that read it later.
     */
    public static class FiltersAccessorWrapper {
        private volatile FilterAccessor filterAccessor;

        public FilterAccessor getFilterAccessor() {
            return filterAccessor;
        }

        public void setFilterAccessor(FilterAccessor filterAccessor) {
            this.filterAccessor = filterAccessor;
        }
    }

    @Override
    public void onFiltersLoadingFailed() {
    }
}
