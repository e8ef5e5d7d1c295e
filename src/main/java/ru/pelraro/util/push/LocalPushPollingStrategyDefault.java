/*
 * Loads the stored push filters through a database command and turns the enabled folder filters
 * for one account into a collection of folder item ids. The result defaults to a single 0 entry,
 * which is returned unchanged when loading fails or folder filtering is off.
 */
package ru.pelraro.util.push;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "LocalPushPollingStrategyDefault")
public class LocalPushPollingStrategyDefault implements LocalPushPollingStrategy {
    private final static Log LOG = Log.getLog(LocalPushPollingStrategyDefault.class);

    @Override
    public Collection<Long> getCheckedFolders(Context ctx, String accountName) {
        // The command is dispatched through the RequestArbiter found by Locator, and getOrThrow
        // below blocks until its response arrives.
        ObservableFuture operation =
                new LoadFiltersDbCommand(ctx).execute(Locator.locate(ctx, RequestArbiter.class));
        // This default survives a null accessor, a disabled folder group filter, or either caught
        // exception.
        Collection<Long> res = Collections.singletonList(0L);
        try {
            AsyncDbHandler.CommonResponse filtersResponse = (AsyncDbHandler.CommonResponse) operation.getOrThrow();
            FilterAccessor filterAccessor = (FilterAccessor) filtersResponse.getObj();
            // Per-folder filters are applied only when the folder group filter reports an enabled
            // state.
            if (filterAccessor != null && filterAccessor.getGroupFilter(PushFilter.Type.FOLDER).getState()) {
                // Keeps the folder filters that match this account name with the flag true, then
                // maps each kept filter to its item id.
                res = CollectionUtils.collect(
                        CollectionUtils.select(filterAccessor.get(PushFilter.Type.FOLDER), new FilterAccessor.PushFilterByParams(accountName, true)),
                        FilterAccessor.CONVERTER_FILTERS_TO_ITEM_ID
                );
            }
        } catch (ExecutionException | InterruptedException e) {
            // The error is logged only, so callers still receive the default list.
            LOG.e("error while execution commands" + e);
        }
        return res;
    }
}
