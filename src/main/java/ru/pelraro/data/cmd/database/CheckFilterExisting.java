/*
 * Reports which sender addresses from a filter draft already appear as "from" conditions in the
 * account's stored filters. All filters of the account are loaded once. Each requested sender is
 * then checked against them and recorded at most once. One filter id can be excluded from the
 * check. The result is the list of senders that already exist, empty when none match.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.FilterCondition;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

public class CheckFilterExisting extends DatabaseCommandBase<CheckFilterExisting.Params, Filter, Integer> {
    private boolean hasMatchingFromCondition(String from, Filter filter) {
        Iterator iterator = filter.getFrom().iterator();

        while (iterator.hasNext()) {
            FilterCondition condition = (FilterCondition) iterator.next();
            // The match needs a from-type condition with exactly the same string, so it is
            // case-sensitive. A null excludedFilterId excludes no filter. Otherwise a filter whose
            // id equals it is never counted.
            if (condition.isFrom() && from.equals(condition.getValue()) && (this.getParams().excludedFilterId == null || !this.getParams().excludedFilterId.equals(filter.getId()))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, Integer> execute3(Dao<Filter, Integer> dao) throws SQLException {
        ArrayList existingFroms = new ArrayList();
        List filters = dao.queryBuilder().where().eq("account", this.getParams().account).query();

        // The labelled continue moves to the next sender on the first matching filter, so a sender
        // is added once even if several filters hold it.
        nextFrom:
        for (String from : this.getParams().filterParameters.getFroms()) {
            Iterator iterator = filters.iterator();

            while (iterator.hasNext()) {
                Filter filter = (Filter) iterator.next();
                if (this.hasMatchingFromCondition(from, filter)) {
                    existingFroms.add(from);
                    continue nextFrom;
                }
            }
        }

        // The response carries the list of duplicate senders, not a row count.
        return new AsyncDbHandler.CommonResponse((Object) existingFroms);
    }

    public CheckFilterExisting(Context context, CheckFilterExisting.Params params) {
        super(context, Filter.class, params);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor registered under "DATABASE".
        return selector.getExecutor("DATABASE");
    }

    public static class Params {
        private final FilterParameters filterParameters;
        private final String account;
        /**
         * The id of a filter to leave out of the comparison, or null to check every filter.
         */
        @Nullable
        private final String excludedFilterId;

        public Params(String account, FilterParameters filterParameters, @Nullable String excludedFilterId) {
            this.filterParameters = filterParameters;
            this.account = account;
            this.excludedFilterId = excludedFilterId;
        }
    }
}
