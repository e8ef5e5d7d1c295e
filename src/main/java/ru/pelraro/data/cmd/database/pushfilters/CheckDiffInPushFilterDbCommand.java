/*
 * Tells whether a given list of push filters differs from what is stored. The given filters are
 * grouped by type. For each type the stored rows of that type are loaded, and both lists are
 * sorted the same way and compared position by position. The response carries Boolean.TRUE as soon
 * as one type differs, otherwise Boolean.FALSE.
 */
package ru.pelraro.data.cmd.database.pushfilters;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushFilterItem;

public class CheckDiffInPushFilterDbCommand extends DatabaseCommandBase<List<PushFilterEntity>, PushFilterEntity, Integer> {

    /**
     * Orders by account first, with a null account before any non-null one, and then by item id.
     * For example, two filters in account "a" with item ids 5 and 3 give 5-3=2, so id 3 sorts
     * first.
     */
    private static class ComparatorByAccountAndItemId implements Comparator<PushFilterEntity>, Serializable {

        private static final long serialVersionUID = -5358684592094670031L;

        @Override
        public int compare(PushFilterEntity lhs, PushFilterEntity rhs) {
            int res;
            if (lhs.getAccount() != null && rhs.getAccount() != null) {
                res = lhs.getAccount().compareTo(rhs.getAccount());
            } else if (lhs.getAccount() == null && rhs.getAccount() != null) {
                res = -1;
            } else if (lhs.getAccount() != null && rhs.getAccount() == null) {
                res = 1;
            } else {
                res = 0;
            }
            if (res == 0) {
                res = (int) (lhs.getItemId() - rhs.getItemId());
            }
            return res;
        }
    }

    /**
     * A size mismatch counts as a difference. Otherwise items are compared pairwise on title and
     * item id only, so an account change alone is not detected here. Both lists must already be in
     * the same order.
     */
    private boolean hasDifferences(List<? extends PushFilterItem> lhs, List<? extends PushFilterItem> rhs) {
        if (lhs.size() != rhs.size()) {
            return true;
        }
        for (int i = 0; i < lhs.size(); i++) {
            PushFilterItem lhsItem = lhs.get(i);
            PushFilterItem rhsItem = rhs.get(i);
            if (!lhsItem.getTitle().equals(rhsItem.getTitle())) {
                return true;
            }
            if (!lhsItem.getItemId().equals(rhsItem.getItemId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AsyncDbHandler.CommonResponse<PushFilterEntity, Integer> execute3(Dao<PushFilterEntity, Integer> dao) throws SQLException {
        final Map<PushFilter.Type, List<PushFilterEntity>> sorted = new GrouperByFilterType(getParams()).group();

        for (PushFilter.Type type : PushFilter.Type.values()) {
            List<PushFilterEntity> storedFilters = dao.queryBuilder()
                    .where().eq("item_type", type)
                    .query();

            // Sorting both sides with the same comparator makes the check independent of query
            // order and input order.
            Collections.sort(storedFilters, new ComparatorByAccountAndItemId());
            // GrouperByFilterType creates a list for every type, so this is never null and is
            // empty when no input filter has this type.
            List<PushFilterEntity> filtersType = sorted.get(type);
            Collections.sort(filtersType, new ComparatorByAccountAndItemId());
            if (hasDifferences(filtersType, storedFilters)) {
                return new AsyncDbHandler.CommonResponse<PushFilterEntity, Integer>(Boolean.TRUE);
            }
        }
        return new AsyncDbHandler.CommonResponse<PushFilterEntity, Integer>(Boolean.FALSE);
    }

    public CheckDiffInPushFilterDbCommand(Context context, List<PushFilterEntity> params) {
        super(context, PushFilterEntity.class, params);
    }
}
