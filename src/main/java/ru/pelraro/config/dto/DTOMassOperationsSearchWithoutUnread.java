/*
 * Exposes the no-unread-mail branch of a search mass operation config as an ActionsInfoProvider
 * for DTOMassOperationsMapper. The branch is fetched once in the constructor and kept, and
 * getActionNames and getMainAction simply forward to it, giving the actions meant for search
 * results without unread mail.
 */
package ru.pelraro.config.dto;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.mailapp.DTOConfiguration;

public class DTOMassOperationsSearchWithoutUnread implements DTOMassOperationsMapper.ActionsInfoProvider {

    private final DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail searchNoUnreadActions;

    public DTOMassOperationsSearchWithoutUnread(@NonNull DTOConfiguration.Config.MassOperationsSearch massOperationsSearch) {
        this.searchNoUnreadActions = massOperationsSearch.getActions().getNoUnreadMail();
    }

    @Override
    public List<String> getActionNames() {
        return searchNoUnreadActions.getActionNames();
    }

    @Override
    public String getMainAction() {
        return searchNoUnreadActions.getMainAction();
    }
}
