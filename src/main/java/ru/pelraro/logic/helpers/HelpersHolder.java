/*
 * Keeps helpers per account key in one map and records which accounts have had a full set stored
 * through putHelpers. Reads fall back to a default helper only for those loaded accounts, and
 * updates build a new Helper from the current one plus a transaction, then store it back.
 */
package ru.pelraro.logic.helpers;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds a map of mail helpers for each account key. Also holds loaded keys - the keys
 * whose helpers already were loaded.
 * Public methods are synchronized.
 */
public class HelpersHolder {

    private final Map<String, SparseArray<Helper>> helpers;

    private final Set<String> loadedKeys;

    public HelpersHolder(Map<String, SparseArray<Helper>> helpers) {
        // The given map is kept, not copied, so changes made here appear in the caller's map and
        // the reverse.
        this.helpers = helpers;
        this.loadedKeys = new HashSet<>();
    }

    @Nullable
    public synchronized Helper getHelper(String accountKey, int helperId) {
        final Helper helper = findHelper(accountKey, helperId);
        // An absent helper yields null until putHelpers has run for the account, and a default
        // Helper(false, 0, 0, 0) afterwards; putHelper and updateHelper do not mark an account
        // loaded.
        if (helper == null && isLoaded(accountKey)) {
            return createDefaultHelper();
        }
        return helper;
    }

    public synchronized void putHelpers(String accountKey, SparseArray<Helper> helpers) {
        loadedKeys.add(accountKey);
        this.helpers.put(accountKey, helpers);
    }

    public synchronized void putHelper(String accountKey, int helperId, Helper helper) {
        final SparseArray<Helper> helpers = getOrCreateHelpers(accountKey);
        helpers.put(helperId, helper);
    }

    public synchronized Helper updateHelper(String accountKey, HelperUpdateTransaction transaction) {
        final SparseArray<Helper> helpers = getOrCreateHelpers(accountKey);
        final Helper helper = helpers.get(transaction.getHelperId());
        // Example: stored (true, t, 2, 1) plus a transaction built with withShow() becomes (true,
        // now, 3, 1); with no stored helper the default (false, 0, 0, 0) is the base.
        final Helper updatedHelper = applyTransaction(helper, transaction);
        helpers.put(transaction.getHelperId(), updatedHelper);
        return updatedHelper;
    }

    private SparseArray<Helper> getOrCreateHelpers(String accountKey) {
        SparseArray<Helper> result = helpers.get(accountKey);
        if (result == null) {
            result = new SparseArray<>();
            helpers.put(accountKey, result);
        }
        return result;
    }

    @Nullable
    private Helper findHelper(String accountKey, int helperId) {
        Helper helper = null;
        final SparseArray<Helper> helpers = this.helpers.get(accountKey);
        if (helpers != null) {
            helper = helpers.get(helperId);
        }
        return helper;
    }

    private Helper applyTransaction(Helper helper, HelperUpdateTransaction transaction) {
        if (helper == null) {
            helper = createDefaultHelper();
        }
        boolean state;
        if (transaction.hasState()) {
            state = transaction.getState();
        } else {
            state = helper.getState();
        }
        // Time is refreshed on every update, whether or not the transaction marked it updated.
        long time = System.currentTimeMillis();
        int showCount = helper.getShowCount();
        if (transaction.hasShow()) {
            // Each flag adds exactly one whatever its boolean value, since only its presence is
            // checked.
            showCount += 1;
        }
        int closeCount = helper.getCloseCount();
        if (transaction.hasClose()) {
            closeCount += 1;
        }
        return new Helper(state, time, showCount, closeCount);
    }

    private Helper createDefaultHelper() {
        return new Helper(false, 0, 0, 0);
    }

    private boolean isLoaded(String accountKey) {
        return loadedKeys.contains(accountKey);
    }

    public synchronized Map<String, SparseArray<Helper>> getHelpers() {
        // Returns the holder's own map, not a copy.
        return helpers;
    }
}
