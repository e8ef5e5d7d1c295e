package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * How long a send waits before it goes out, so the user can still undo it.
 */
public enum DelayResolver {
    /** The undo delay the user chose in the settings. */
    DEFAULT {
        @Override
        public long resolve(Context context) {
            return BaseSettingsActivity.getUndoDelay(context);
        }
    },
    /** A smart reply picked from the offered choices goes out at once. */
    SMART_REPLY_CHOICE {
        @Override
        public long resolve(Context context) {
            return 0L;
        }
    };

    public abstract long resolve(Context context);
}
