/*
 * Exposes the has-unread-mail actions of a search mass operation config as an ActionsInfoProvider,
 * so DTOMassOperationsMapper can build the search toolbar from them. The constructor fetches that
 * actions object once, and both getters forward to it on each call.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsSearchWithUnread implements DTOMassOperationsMapper.ActionsInfoProvider {
    private final DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail searchUnreadActions;

    public DTOMassOperationsSearchWithUnread(@NonNull DTOConfiguration.Config.MassOperationsSearch massOperationsSearch) {
        this.searchUnreadActions = massOperationsSearch.getActions().getHasUnreadMail();
    }

    @Override
    public List<String> getActionNames() {
        return searchUnreadActions.getActionNames();
    }

    @Override
    public String getMainAction() {
        return searchUnreadActions.getMainAction();
    }
}
