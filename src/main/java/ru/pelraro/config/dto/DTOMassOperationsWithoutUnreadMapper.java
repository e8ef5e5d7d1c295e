/*
 * Exposes the no-unread-mail branch of a meta-thread mass operation config as an
 * ActionsInfoProvider for DTOMassOperationsMapper. It is fetched once in the constructor and kept,
 * and getActionNames and getMainAction forward to it, giving the toolbar actions for meta-threads
 * without unread mail.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsWithoutUnreadMapper implements DTOMassOperationsMapper.ActionsInfoProvider {

    private final DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail noUnreadActions;

    public DTOMassOperationsWithoutUnreadMapper(@NonNull DTOConfiguration.Config.MassOperationsMetaThread massOperationsMetaThread) {
        this.noUnreadActions = massOperationsMetaThread.getActions().getNoUnreadMail();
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
