package ru.pelraro.ui;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 * Request codes used for activity results, dialogs and permissions. Every id must be unique, or
 * class initialisation throws. The ids are not in ascending order; for example START_WELCOME is
 * 0xc0 and REQUEST_CONFIRM is 0xd3.
 */
public enum RequestCode {
    /* Unknown request code */
    UNKNOWN(0x00),
    /* Avatar task request code */
    CROP_AVATAR(0x01),
    /* Request code for starting select avatar source activity */
    SELECT_AVATAR_SOURCE(0x02),
    /* Request code for starting camera */
    TAKE_PHOTO(0x03),
    FILE_FROM_ANOTHER_APP(0x04),
    FILE_FROM_GALLERY_BROWSER(0x05),
    /* Request code for starting input first name activity */
    INPUT_FIRST_NAME(0x06),
    /* Request code for starting input last name activity */
    INPUT_LAST_NAME(0x07),
    /* Request code for save to album cloud activity */
    SAVE_ATTACHMENT(0x09),
    /* Request code for save to cloud activity and fragment */
    SAVE_TO_CLOUD(0x0a),
    /* Request code for sign in dialog */
    SIGN_IN_DIALOG(0x0b),
    MOVE_DIALOG(0x0c),
    SPAM_DIALOG(0x0d),
    NO_SPAM_DIALOG(0x0e),
    REMOVE_DIALOG(0x0f),
    REMOVE_FROM_TRASH_DIALOG(0x10),
    SAVE_ATTACHMENTS_TO_CLOUD(0x11),
    ATTACHMENTS_ACTIVITY(0x12),
    EXIT_ALL(0x13),
    DELETE_WEB_VIEW(0x14),
    EDIT_WEB_VIEW(0x15),
    MOVE_THREAD(0x16),
    SPAM_THREAD(0x17),
    UNSPAM_THREAD(0x18),
    REMOVE_THREAD(0x19),
    REMOVE_FROM_TRASH_THREAD(0x1a),
    ARCHIVE_THREAD(0x1b),
    MOVE_MAIL(0x1c),
    SPAM_MAIL(0x1d),
    UNSPAM_MAIL(0x1e),
    REMOVE_MAIL(0x1f),
    REMOVE_FROM_TRASH_MAIL(0x20),
    ARCHIVE_MAIL(0x21),
    LOGIN(0x22),
    DELETE_DIALOG(0x23),
    MOVE_TO_FOLDER(0x24),
    ADD_ADDRESS(0x25),
    FILTER_ADDED_SUCCESS(0x26),
    UPDATE_FILTER(0x27),
    DELETE_FILTER(0x28),
    ADD_ACCOUNT(0x29),
    CLEAR_BIN(0x2a),
    CLEAR_SPAM(0x2b),
    RENAME_FOLDER(0x2c),
    CREATE_FOLDER(0x2d),
    DELETE_FOLDER(0x2e),
    SEND_TO_SHARE(0x2f),
    ADD_ACCOUNT_FROM_CHOOSER(0x30),
    SELECT_ADDRESS_FOR_TO_FIELD(0x31),
    SELECT_ADDRESS_FOR_CC_FIELD(0x32),
    SELECT_ADDRESS_FOR_BCC_FIELD(0x33),
    SELECT_ADDRESS_FOR_CC_BCC_FIELD(0x34),
    GET_ATTACH_FROM_FILE_BROWSER(0x35),
    GET_ATTACH_FROM_ANOTHER_APP(0x36),
    GET_ATTACH_FROM_GALLERY_BROWSER(0x37),
    SAVE_DRAFT(0x38),
    CREATE_ACCOUNT(0x39),
    /**
     * These ids fall outside the running sequence. Any new code must not reuse them.
     */
    START_WELCOME(0xc0),
    START_MY_COM_TUTORIAL(0x87),
    SELECT_DRAFT_SCALE(0x3a),
    GET_ATTACH_FROM_CLOUD(0x3b),
    CANCEL_LOADING(0x3c),
    TERMINATE_SESSIONS(0x3d),
    READ_MAIL(0x3e),
    MARK_SPAM(0x3f),
    MARK_SPAM_ADDRESS_BOOK(0x40),
    FOLDER_DENIED(0x41),
    PROGRESS(0x42),
    GET_SOUND_FILE(0x43),
    PLUS_ONE(0x44),
    /* Request code for starting activity for validating pin in order to enter setting */
    VALIDATE_PIN_BEFORE_ENTER_SETTINGS(0x45),

    /**
     * 0x46 and 0x47 are not used by any constant here.
     */
    SHARE_REG(0x48),
    SELECT_SCALE(0x49),

    /* Retrieve required permissions request code */
    GET_BASE_PERMISSIONS(0x4a),
    /* Retrieve required permissions request code */
    GET_CONTACTS_PERMISSION(0x4b),
    /* Retrieve required permissions request code */
    GET_VITAL_PERMISSIONS(0x4c),
    /* Retrieve required permissions for fragment request code */
    GET_PERMISSIONS_FOR_FRAGMENT(0x4E),
    /* Retrieve required permissions for activity request code */
    GET_PERMISSIONS_FOR_ACTIVITY(0x4F),

    /* SmartLock */
    SAVE_SMART_LOCK_ACCOUNT(0x50),
    ADVANCED_SEARCH_FOLDER(0x51),

    GET_EXTERNAL_STORAGE_PERMISSION(0x52),
    LOAD_ATTACH_PERMISSION(0x53),
    UNDO_READY(0x54),

    /**
     * 0x55 and 0x56 are not used by any constant here.
     */
    UNSUBSCRIBE_DIALOG(0x57),
    UNSUBSCRIBE_MAIL(0x58),
    UNSUBSCRIBE_THREAD(0x59),

    ADD_CONTACT(0x5A),
    COLLECT_DEBUG_INFO(0x5B),

    /**
     * 0x5c is not used. This constant takes 0xd3, well outside the main sequence.
     */
    REQUEST_CONFIRM(0xd3),

    ADVANCED_SEARCH_TRANSACTION_CATEGORY(0x5d),
    LOGOUT(0x5e),
    ATTACH_MONEY(0x5f),
    CANCEL_TRANSACTION(0x60),
    SELECT_PHONE(0x61),
    IMAGE_CONTEXT_MENU_DIALOG(0x62),
    CONTEXT_MENU(0x63),
    MARK_ALL_AS_READ(0x64),
    MARK_WITH_META_THREADS(0x65),
    MOVE_WITH_META_THREADS(0x66),
    MOVE_COMMON(0x67),
    SPAM_COMMON(0x68),
    UNSPAM_COMMON(0x69),
    REMOVE_COMMON(0x6a),
    REMOVE_FROM_TRASH_COMMON(0x6b),
    ARCHIVE_COMMON(0x6c),
    UNSUBSCRIBE_COMMON(0x6d),
    CHANGE_CATEGORY(0x6e),
    CHANGE_CATEGORY_WITH_FILTER(0x6f),
    READ_PHONE_STATE_PERMISSION(0x70),
    CONTACT_INFO(0x71),
    CANCEL_RESTORE_AUTH_NOTIFICATION(0x72),
    RESTORE_AUTH_NOTIFICATION(0x73),
    APP_UPDATE_TRIGGERED(0x74),
    LETTER_REMINDER(0x75),
    LETTER_REMINDER_CUSTOM(0x76),
    FINE_LOCATION(0x77),
    CHOOSE_ACCOUNT(0x78),
    OPEN_HELP_SCREEN_WEBVIEW(0x79),
    REQUEST_PERMISSION(0x7a),
    DYNAMIC_FEATURE_DOWNLOADING_REQUEST_USER_CONFIRMATION(0x7b),
    OPEN_BARCODE_SCANNER(0x7c),
    GOOGLE_PAY(0x7d),
    QR_PAYMENT_ACTIVITY(0x7e),
    ADVANCED_SEARCH_DATES_RANGE(0x7f),
    GET_ATTACH_FROM_MINI_CLOUD(0x80),
    GET_CLOUD_PATH_FOR_ONE_ATTACH(0x81),
    GET_CLOUD_PATH_FOR_ATTACHES(0x82),
    INSTALL_SSL_CERTIFICATES(0x83),
    CHANGE_PASS_SUCCESS(0x84),
    ARCHIVE_MAIL_DIALOG(0x85),
    SET_CHILDBOX_PASS_SUCCESS(0x86),
    ADVANCED_SEARCH_CATEGORIES_AND_LABELS(0x88),
    GET_POST_NOTIFICATIONS_PERMISSION(0x89),
    CHANGE_COLORED_LABELS(0x8a),
    ;

    @NonNull
    private final static SparseArray<RequestCode> ITEMS_INDEX = new SparseArray<>();

    static {
        // Builds the id-to-constant index once. A repeated id fails fast when the class loads,
        // instead of letting from() return the wrong constant.
        for (RequestCode item : RequestCode.values()) {
            if (ITEMS_INDEX.get(item.id()) != null) {
                throw new IllegalStateException("Duplicate request code found");
            }
            ITEMS_INDEX.append(item.id(), item);
        }
    }

    private final int mId;

    @NonNull
    public static RequestCode from(int id) {
        // An unknown id maps to UNKNOWN, never to null. For example, from(0x46) returns UNKNOWN.
        return ITEMS_INDEX.get(id, UNKNOWN);
    }

    RequestCode(int id) {
        mId = id;
    }

    public int id() {
        return mId;
    }
}
