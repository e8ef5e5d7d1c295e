/*
 * Exposes the has-unread-mail actions of a meta-thread mass operation config as an
 * ActionsInfoProvider, so DTOMassOperationsMapper can convert them to a toolbar configuration. The
 * constructor looks up that actions object once, and both getters forward to it on every call.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsWithUnreadMapper implements DTOMassOperationsMapper.ActionsInfoProvider {
    private final DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail unreadActions;

    public DTOMassOperationsWithUnreadMapper(@NonNull DTOConfiguration.Config.MassOperationsMetaThread massOperationsMetaThread) {
        this.unreadActions = massOperationsMetaThread.getActions().getHasUnreadMail();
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
