/*
 * Maps each mass-operation toolbar action to one method of MassOperationsToolBar.ActionsCallback.
 * Callers can store or pass a role and later run it with execute, without switching on the
 * constant.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.ui.MassOperationsToolBar;

public enum UiRole {

    MARK_ALL_READ {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onMarkAllReadClicked();
        }
    },
    ENTER_EDIT_MODE {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onEditClicked();
        }
    },
    EXIT_EDIT_MODE {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onCancelEditClicked();
        }
    },
    SELECT_ALL {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onSelectAllClicked();
        }
    },
    DELETE_ALL {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onDeleteAllClicked();
        }
    },
    MUTE_NOTIFICATIONS {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onMuteClicked();
        }
    },
    UNMUTE_NOTIFICATIONS {
        @Override
        public void execute(@NonNull MassOperationsToolBar.ActionsCallback callback) {
            callback.onUnmuteClicked();
        }
    };

    /**
     * Each constant supplies its own body, so a constant added without one does not compile.
     */
    public abstract void execute(@NonNull MassOperationsToolBar.ActionsCallback callback);
}
