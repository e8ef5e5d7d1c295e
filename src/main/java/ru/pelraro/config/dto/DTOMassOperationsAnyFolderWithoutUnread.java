/*
 * Exposes the no-unread-mail branch of an any-folder mass operation config as an
 * ActionsInfoProvider for DTOMassOperationsMapper. The branch is fetched once in the constructor
 * and kept, and getActionNames and getMainAction forward to it, so the toolbar gets the actions
 * set for folders without unread mail.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsAnyFolderWithoutUnread implements DTOMassOperationsMapper.ActionsInfoProvider {

    private final DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadActions;

    public DTOMassOperationsAnyFolderWithoutUnread(@NonNull DTOConfiguration.Config.MassOperationsAnyFolder anyFolderMassOperation) {
        this.noUnreadActions = anyFolderMassOperation.getActions().getNoUnreadMail();
    }

    @Override
    public List<String> getActionNames() {
        return noUnreadActions.getActionNames();
    }

    @Override
    public String getMainAction() {
        return noUnreadActions.getMainAction();
    }
}
