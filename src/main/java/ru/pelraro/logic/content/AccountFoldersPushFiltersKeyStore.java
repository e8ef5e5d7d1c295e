package ru.pelraro.logic.content;

/**
 * Builds the preference key names for an account's push folder filter sets.
 */
public class AccountFoldersPushFiltersKeyStore {

    private final String baseKey;

    private final String reservedKey;

    private final String notificationsKey;

    private final String notificationsReservedKey;

    public AccountFoldersPushFiltersKeyStore(String accountKey) {
        // For "abc" the keys are push_filtration_folder_set_abc, plus suffixes _reserved,
        // _with_notifications and _with_notifications_reserved.
        baseKey = "push_filtration_folder_set_" + accountKey;
        reservedKey = "push_filtration_folder_set_" + accountKey + "_reserved";
        notificationsKey = "push_filtration_folder_set_" + accountKey + "_with_notifications";
        notificationsReservedKey = "push_filtration_folder_set_" + accountKey + "_with_notifications_reserved";
    }

    public String getNotificationsKey() {
        return notificationsKey;
    }

    public String getNotificationsReservedKey() {
        return notificationsReservedKey;
    }

    public String getReservedKey() {
        return reservedKey;
    }

    public String getBaseKey() {
        return baseKey;
    }

    // The names the migrations of older settings use for the same four keys.

    /** The folder ids of the set: the base key. */
    public String getFolderIdsKey() {
        return baseKey;
    }

    public String getReservedFolderIdsKey() {
        return reservedKey;
    }

    /** The notification state of the folders: the notifications key. */
    public String getFolderStatesKey() {
        return notificationsKey;
    }

    public String getReservedFolderStatesKey() {
        return notificationsReservedKey;
    }

    public String getFilterSetKey() {
        return baseKey;
    }

    public String getReservedFilterSetKey() {
        return reservedKey;
    }

    /** The oldest settings kept the excluded folders where the push folders are kept now. */
    public String getExcludedFoldersKey() {
        return baseKey;
    }

    public String getPushFoldersKey() {
        return baseKey;
    }

    public String getDefaultPushFoldersKey() {
        return reservedKey;
    }
}
