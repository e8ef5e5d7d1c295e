/*
 * Wraps another filter with an override read once from default shared preferences at construction:
 * if the force_filter_accept key exists, its value forces accept or deny; otherwise the wrapped
 * filter decides.
 */
package ru.pelraro.logic.experiment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class TestHookFilter implements Filter {

    private enum ForcePolicy {
        FORCE_DENY,
        FORCE_ACCEPT,
        DO_NOT_FORCE
    }

    public TestHookFilter(Context context, Filter filter) {
        this.delegate = filter;
        this.policy = resolvePolicy(context);
    }

    private ForcePolicy resolvePolicy(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Presence of the key, not its value, decides whether to force; a stored false means a
        // forced deny rather than no override.
        if (preferences.contains("force_filter_accept")) {
            if (preferences.getBoolean("force_filter_accept", false)) {
                return ForcePolicy.FORCE_ACCEPT;
            }
            else {
                return ForcePolicy.FORCE_DENY;
            }
        }
        return ForcePolicy.DO_NOT_FORCE;
    }

    private final Filter delegate;
    private final ForcePolicy policy;

    @Override
    public boolean accept() {
        switch (policy) {
            case FORCE_ACCEPT:
                return true;
            case FORCE_DENY:
                return false;
            default:
                return delegate.accept();
        }
    }
}
