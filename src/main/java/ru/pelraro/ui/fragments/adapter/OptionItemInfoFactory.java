/*
 * Declares one creator per kind of entry in the options list, each taking the Runnable to run when
 * that entry is used and returning an OptionsAdapter.OptionItemInfo. OptionItemInfoFactoryCreator
 * supplies the implementation. The interface fixes only which kinds of entry exist; which entries
 * a list shows, and in what order, depends on which methods the caller invokes and in what
 * sequence.
 */
package ru.pelraro.ui.fragments.adapter;

/**
 * Factory for option items; each method wraps the given action in a specific option entry.
 */
public interface OptionItemInfoFactory {

    /**
     * The action comes from the caller rather than from the factory, so the same kind of entry can
     * run different behaviour in different places.
     */
    OptionsAdapter.OptionItemInfo createTaskCenterItem(Runnable action);
    OptionsAdapter.OptionItemInfo createInformationItem(Runnable action);
    OptionsAdapter.OptionItemInfo createPaymentsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createPersonalDataItem(Runnable action);
    OptionsAdapter.OptionItemInfo createMyDocumentsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createCalendarItem(Runnable action);
    OptionsAdapter.OptionItemInfo createBonusItem(Runnable action);
    OptionsAdapter.OptionItemInfo createVkComboItem(Runnable action);
    OptionsAdapter.OptionItemInfo createManageSubscriptionsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createAppSettingsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createWriteToDeveloperItem(Runnable action);
    OptionsAdapter.OptionItemInfo createMarusiaItem(Runnable action);
    OptionsAdapter.OptionItemInfo createCallsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createAppearanceItem(Runnable action);
    OptionsAdapter.OptionItemInfo createCloudItem(Runnable action);
    OptionsAdapter.OptionItemInfo createMailRuBonusItem(Runnable action);
    OptionsAdapter.OptionItemInfo createVkItem(Runnable action);
    OptionsAdapter.OptionItemInfo createPortalItem(Runnable action);
    OptionsAdapter.OptionItemInfo createQuotaItem(Runnable action);
    OptionsAdapter.OptionItemInfo createCoronavirusItem(Runnable action);
    OptionsAdapter.OptionItemInfo createAddAccountItem(Runnable action);
    OptionsAdapter.OptionItemInfo createQuitItem(Runnable action);
    OptionsAdapter.OptionItemInfo createMailboxSettingsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createLoginAndSecurityItem(Runnable action);
    OptionsAdapter.OptionItemInfo createAddressBookSyncItem(Runnable action);
    OptionsAdapter.OptionItemInfo createDeveloperSettingsItem(Runnable action);
    OptionsAdapter.OptionItemInfo createCloudSettingsItem(Runnable action);

}
