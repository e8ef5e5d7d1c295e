/*
 * Exposes the has-unread-mail actions of an any-folder mass operation config as an
 * ActionsInfoProvider, so DTOMassOperationsMapper can turn them into a toolbar configuration. The
 * constructor looks up that actions object once and keeps it, and both getters read from it on
 * every call.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsAnyFolderWithUnread implements DTOMassOperationsMapper.ActionsInfoProvider {
    private final DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail unreadActions;

    public DTOMassOperationsAnyFolderWithUnread(@NonNull DTOConfiguration.Config.MassOperationsAnyFolder anyFolderMassOperation) {
        this.unreadActions = anyFolderMassOperation.getActions().getHasUnreadMail();
    }

    @Override
    public List<String> getActionNames() {
        return unreadActions.getActionNames();
    }

    @Override
    public String getMainAction() {
        return unreadActions.getMainAction();
    }
}
