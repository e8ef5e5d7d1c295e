package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.ui.MassOperationsToolBar;

/**
 * Toolbar actions. Each constant calls one matching ActionsCallback method.
 */
public enum UiRole {

    MARK_ALL_READ {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.markAllRead();
        }
    },
    ENTER_EDIT_MODE {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.enterEditMode();
        }
    },
    EXIT_EDIT_MODE {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.exitEditMode();
        }
    },
    SELECT_ALL {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.selectAll();
        }
    },
    DELETE_ALL {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.deleteAll();
        }
    },
    MUTE_NOTIFICATIONS {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.muteNotifications();
        }
    },
    UNMUTE_NOTIFICATIONS {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.unmuteNotifications();
        }
    };

    /**
     * callback must not be null.
     */
    public abstract void execute(@NonNull MassOperationsToolBar.ActionsCallback callback);
}
