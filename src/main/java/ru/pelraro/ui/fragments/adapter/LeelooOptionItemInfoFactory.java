/*
 * Builds the option entries of the settings menu. Each method wraps the given Runnable with an
 * icon, optional theme colour attributes for the icon tint and its background, a label string and
 * sometimes a description. Three shapes of OptionItemInfo are used: label only, tints plus label,
 * and tints plus label plus description. A tint attribute of 0 means no icon tint, so the VK
 * entries keep the logo's own colours on a tinted background. Descriptions are comma-joined lists
 * of other settings titles, read from resources when the item is built.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Every entry is built from drawables, theme attributes and strings of the app's R class.
 */
public class LeelooOptionItemInfoFactory implements OptionItemInfoFactory {

    /**
     * Used for every string and resource lookup, and in createMailboxSettingsItem to reach
     * CommonDataManager.
     */
    private final Context context;

    public LeelooOptionItemInfoFactory(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new item; nothing is cached, so resources are read again per call.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createTaskCenterItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_todo_leeloo, R.attr.mailAppColorSettingsTasks, R.attr.mailAppColorSettingsTasksBackgroundAlpha, context.getString(R.string.task_center));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createInformationItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_information, R.attr.mailAppColorSettingsInfo, R.attr.mailAppColorSettingsInfoBackgroundAlpha, context.getString(R.string.mapp_settings_information));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createPaymentsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_currency_rouble, R.attr.mailAppColorSettingsPayments, R.attr.mailAppColorSettingsPaymentsBackgroundAlpha, context.getString(R.string.payments));
    }

    /**
     * The label stays fixed while the first part of the description switches. When
     * is_settings_vk_connect_enabled is true it reads vk_connect_title, otherwise name_and_avatar;
     * either is followed by a comma and mapp_set_other_subscript, giving a text of the form
     * "first, other".
     */
    @Override
    public OptionsAdapter.OptionItemInfo createPersonalDataItem(Runnable listener) {
        String personalDataItemName = context.getString(R.string.name_and_avatar);
        if (context.getResources().getBoolean(R.bool.is_settings_vk_connect_enabled)) {
            personalDataItemName = context.getString(R.string.vk_connect_title);
        }
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_personal_data_settings, R.attr.mailAppColorSettingsPersonalData, R.attr.mailAppColorSettingsPersonalDataBackgroundAlpha, context.getString(R.string.contactlistmenu_personal_data), personalDataItemName + ", " + context.getString(R.string.mapp_set_other_subscript));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createMyDocumentsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_government, R.attr.mailAppColorSettingsFines, R.attr.mailAppColorSettingsFinesBackgroundAlpha, context.getString(R.string.my_documents));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createCalendarItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_calendar_leeloo, R.attr.mailAppColorSettingsCalendar, R.attr.mailAppColorSettingsCalendarBackgroundAlpha, context.getString(R.string.calendar));
    }

    /**
     * Shares its icon with createMailRuBonusItem and uses the label-only constructor, so no colour
     * attributes are passed.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createBonusItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_bonus_round, context.getString(R.string.contactlistmenu_bonus));
    }

    /**
     * Tint 0 leaves the colour logo untinted, while the background attribute still colours the
     * background behind it. createVkItem differs only in its label.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createVkComboItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.logo_vk_color, 0, R.attr.colorMailAppVkConnectBackground, context.getString(R.string.mapp_miniapp_vkcombo));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createManageSubscriptionsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_cleanmaster, R.attr.mailAppColorSettingsSubscriptions, R.attr.mailAppColorSettingsSubscriptionsBackgroundAlpha, context.getString(R.string.mapp_set_manage_subscriptions));
    }

    /**
     * Five titles joined by ", ": the notification, sound, image, link-opening and
     * attachment-precache titles, in that order.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createAppSettingsItem(Runnable listener) {
        String appSettingsDescription = context.getString(R.string.mapp_set_notif) + ", " + context.getString(R.string.mapp_set_sound) + ", " + context.getString(R.string.show_images_settings)
                + ", " + context.getString(R.string.prefs_open_links_in_browser) + ", " + context.getString(R.string.prefs_precache_attach);
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_settings_leeloo, R.attr.mailAppColorSettingsAppWork, R.attr.mailAppColorSettingsAppWorkBackgroundAlpha, context.getString(R.string.app_settings_title), appSettingsDescription);
    }

    /**
     * Uses the same developer colour pair as createDeveloperSettingsItem.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createWriteToDeveloperItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_feedback_fix, R.attr.mailAppColorSettingsDeveloper, R.attr.mailAppColorSettingsDeveloperBackgroundAlpha, context.getString(R.string.contactlistmenu_write_to_developer));
    }

    /**
     * Label-only item, like the bonus, quota, add-account and quit entries.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createMarusiaItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_marusia_item, context.getString(R.string.marusia_title));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createCallsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_video_leeloo, R.attr.mailAppColorSettingsVideocalls, R.attr.mailAppColorSettingsVideocallsBackgroundAlpha, context.getString(R.string.calls_title));
    }

    /**
     * Two titles joined by ", ": the theme picker title, then the thread preference title.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createAppearanceItem(Runnable listener) {
        String appearanceDescription = context.getString(R.string.theme_picker) + ", " + context.getString(R.string.thread_preference_activity_title);
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_appearance_settings, R.attr.mailAppColorSettingsView, R.attr.mailAppColorSettingsViewBackgroundAlpha, context.getString(R.string.prefs_appearance_title), appearanceDescription);
    }

    @Override
    public OptionsAdapter.OptionItemInfo createCloudItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_cloud_leeloo, R.attr.mailAppColorSettingsCloud, R.attr.mailAppColorSettingsCloudBackgroundAlpha, context.getString(R.string.contactlistmenu_cloud));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createMailRuBonusItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_bonus_round, context.getString(R.string.mail_ru_bonus));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createVkItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.logo_vk_color, 0, R.attr.colorMailAppVkConnectBackground, context.getString(R.string.contact_card_title_vk));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createPortalItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_portal_app, R.attr.mailAppColorSettingsPortal, R.attr.mailAppColorSettingsPortalBackgroundAlpha, context.getString(R.string.portal_option_title));
    }

    /**
     * Reuses the cloud icon but, unlike createCloudItem, passes no colour attributes.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createQuotaItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_cloud_leeloo, context.getString(R.string.contactlistmenu_quota));
    }

    /**
     * The description is a single fixed string, not a joined list.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createCoronavirusItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_covid, R.attr.mailAppColorSettingsCovid, R.attr.mailAppColorSettingsCovidBackgroundAlpha, context.getString(R.string.coronavirus), context.getString(R.string.coronavirus_desc));
    }

    /**
     * The label must stay equal to contactlistmenu_add_account, because LeelooSignOutOptionSection
     * finds this row by comparing label text and then tags and colours it. Shares ic_sign_out with
     * createQuitItem.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createAddAccountItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_sign_out, context.getString(R.string.contactlistmenu_add_account));
    }

    /**
     * The same label matching applies to contactlistmenu_quit, which LeelooSignOutOptionSection
     * tags as the exit button and colours as critical.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createQuitItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_sign_out, context.getString(R.string.contactlistmenu_quit));
    }

    /**
     * The filters entry is left out while a PIN is set. The PIN state is read once here, so the
     * text reflects it only as of build time. With a PIN the description has two parts, folders
     * and blind-copy confirmation; without one it has three.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createMailboxSettingsItem(Runnable listener) {
        StringBuilder mailWorkDescription = new StringBuilder();
        mailWorkDescription.append(context.getString(R.string.folders));
        if (!CommonDataManager.getInstance(context).isPinSet()) {
            mailWorkDescription.append(", ").append(context.getString(R.string.filters));
        }
        mailWorkDescription.append(", ").append(context.getString(R.string.prefs_confirm_blind_copy_title));
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_mailbox_settings, R.attr.mailAppColorSettingsMailWork, R.attr.mailAppColorSettingsMailWorkBackgroundAlpha, context.getString(R.string.contactlistmenu_mailbox_settings), mailWorkDescription.toString());
    }

    @Override
    public OptionsAdapter.OptionItemInfo createLoginAndSecurityItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_secure, R.attr.mailAppColorSettingsSecurity, R.attr.mailAppColorSettingsSecurityBackgroundAlpha, context.getString(R.string.login_and_security));
    }

    @Override
    public OptionsAdapter.OptionItemInfo createAddressBookSyncItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_address_book, R.attr.mailAppColorSettingsContacts, R.attr.mailAppColorSettingsContactsBackgroundAlpha, context.getString(R.string.dialog_addressook_sync_title));
    }

    /**
     * Shares the developer colour attributes with createWriteToDeveloperItem and the settings icon
     * with createAppSettingsItem.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createDeveloperSettingsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_settings_leeloo, R.attr.mailAppColorSettingsDeveloper, R.attr.mailAppColorSettingsDeveloperBackgroundAlpha, context.getString(R.string.developer_settings_title));
    }

    /**
     * Same cloud icon and colours as createCloudItem, plus a fixed description.
     */
    @Override
    public OptionsAdapter.OptionItemInfo createCloudSettingsItem(Runnable listener) {
        return new OptionsAdapter.OptionItemInfo(listener, R.drawable.ic_cloud_leeloo, R.attr.mailAppColorSettingsCloud, R.attr.mailAppColorSettingsCloudBackgroundAlpha, context.getString(R.string.cloud_settings_title), context.getString(R.string.cloud_settings_description));
    }

}
