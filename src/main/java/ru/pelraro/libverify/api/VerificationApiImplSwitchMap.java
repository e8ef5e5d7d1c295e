/*
 * Builds eight lookup tables when the class is initialized. Each table turns the constants of one
 * enum into small fixed case numbers, so a switch can read table[constant.ordinal()] and branch on
 * 1, 2, 3 and so on rather than on the ordinal itself. Each table gets one slot per constant of
 * its enum, and the static block then writes numbers from 1 upward for the constants it lists.
 * Slots it never writes keep the int default 0. Every write sits in its own try that swallows
 * NoSuchFieldError, so a constant that cannot be found leaves only its own slot at 0 while the
 * rest still fills.
 */
package ru.pelraro.libverify.api;

import ru.pelraro.libverify.codes.CodeKind;
import ru.pelraro.libverify.codes.CodeKindOrdinals;
import ru.pelraro.libverify.gcm.ServerInfo;
import ru.pelraro.libverify.gcm.ServerNotificationMessage;
import ru.pelraro.libverify.ipc.IpcConnector;
import ru.pelraro.libverify.platform.core.ServiceType;
import ru.pelraro.libverify.requests.InfoRequest;
import ru.pelraro.verify.core.utils.components.BusMessageType;

/**
 * Declares no methods. Everything it offers is the eight package-private arrays below, which are
 * complete once the static block has run.
 */
final class VerificationApiImplSwitchMap {

    /**
     * Indexed by BusMessageType ordinal. The static block writes 1 to 90 for the listed message
     * types and leaves 0 for any type it does not list.
     */
    static final int[] busMessageTypeSwitchMap;
    /**
     * Sized by CodeKind._values(). It is written at the indexes that CodeKindOrdinals.ordinal
     * returns for the arguments 1 to 6, and each of those slots receives the same number as its
     * argument.
     */
    static final int[] codeSwitchMap;
    /**
     * Indexed by ServerInfo.NotificationInfo.Action ordinal: COMPLETED reads 1, UNKNOWN reads 2,
     * and any other action reads 0.
     */
    static final int[] notificationActionSwitchMap;
    /**
     * Indexed by ServerNotificationMessage.Message.NotificationType ordinal, holding 1 to 5 for
     * the five listed types.
     */
    static final int[] notificationTypeSwitchMap;
    /**
     * Indexed by InfoRequest.Source ordinal: GCM reads 1, FETCHER reads 2 and UNKNOWN reads 3.
     */
    static final int[] requestSourceSwitchMap;
    /**
     * Indexed by IpcConnector.ConnectResult ordinal, holding 1 to 6 for the six listed results.
     */
    static final int[] resultSwitchMap;
    /**
     * Indexed by ServiceType ordinal: Huawei reads 1, Firebase reads 2, and every other service
     * type reads 0.
     */
    static final int[] serviceTypeSwitchMap;
    /**
     * Indexed by VerificationApiImpl.UpdateState ordinal: CHANGED reads 1 and ACTUAL reads 2.
     */
    static final int[] verificationStateSwitchMap;

    static {
        // Sizing by values().length makes every real ordinal a valid index, so a write cannot
        // overrun the array. For example, if ServiceType had three constants with Huawei at
        // ordinal 0 and Firebase at ordinal 1, the array would end as {1, 2, 0}.
        serviceTypeSwitchMap = new int[ServiceType.values().length];
        // NoSuchFieldError is the error the JVM raises when a referenced static field, such as an
        // enum constant, cannot be resolved. Wrapping each entry separately means one unresolvable
        // constant skips only its own line, and its slot stays 0.
        try {
            serviceTypeSwitchMap[ServiceType.Huawei.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            serviceTypeSwitchMap[ServiceType.Firebase.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        // Filled with 90 entries, each following the same one-constant-per-try pattern. Because
        // the numbers are written explicitly, a case number does not depend on where its constant
        // sits in BusMessageType's declaration order.
        busMessageTypeSwitchMap = new int[BusMessageType.values().length];
        try {
            // Cases 1 to 3 cover the IPC connect result and the two internal exception kinds,
            // silent and unhandled.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_IPC_CONNECT_RESULT_RECEIVED.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.API_INTERNAL_SILENT_EXCEPTION.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.API_INTERNAL_UNHANDLED_EXCEPTION.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 4 to 27 are the VERIFY_API_ requests, numbered in the order written here, from
            // starting a verification through requesting a GCM token.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_START_VERIFICATION.ordinal()] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_COMPLETE_VERIFICATION.ordinal()] = 5;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_RESET_VERIFICATION_CODE_ERROR.ordinal()] = 6;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_CANCEL_VERIFICATION.ordinal()] = 7;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REQUEST_NEW_SMS_CODE.ordinal()] = 8;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_CHECK_PHONE_NUMBER.ordinal()] = 9;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REQUEST_IVR.ordinal()] = 10;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_VERIFY_SMS_CODE.ordinal()] = 11;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REQUEST_VERIFICATION_STATE.ordinal()] = 12;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REQUEST_VERIFICATION_STATES.ordinal()] = 13;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_CHECK_ACCOUNT_VERIFICATION.ordinal()] = 14;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SET_LOCALE.ordinal()] = 15;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 15 to 19 are the setters and endpoint changes: locale, SIM data sending, API
            // endpoints, and setting or removing the proxy endpoint.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SET_DISABLE_SIM_DATA_SEND.ordinal()] = 16;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SET_API_ENDPOINTS.ordinal()] = 17;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SET_PROXY_ENDPOINT.ordinal()] = 18;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REMOVE_PROXY_ENDPOINT.ordinal()] = 19;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SEARCH_PHONE_ACCOUNTS.ordinal()] = 20;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_CHECK_NETWORK.ordinal()] = 21;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_RESET.ordinal()] = 22;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // For example, VERIFY_API_SIGN_OUT always reads 23 here. Inserting or reordering
            // constants in BusMessageType moves its ordinal but not the 23 found at that ordinal.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SIGN_OUT.ordinal()] = 23;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SOFT_SIGN_OUT.ordinal()] = 24;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_PREPARE_2FA_CHECK.ordinal()] = 25;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_CHECK_ACCOUNT_VERIFICATION_BY_SMS.ordinal()] = 26;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_REQUEST_GCM_TOKEN.ordinal()] = 27;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 28 to 34 are the GCM events: message and info arrivals, token updates and
            // failures, and the missing Play services signal.
            busMessageTypeSwitchMap[BusMessageType.GCM_MESSAGE_RECEIVED.ordinal()] = 28;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_SERVER_INFO_RECEIVED.ordinal()] = 29;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_FETCHER_INFO_RECEIVED.ordinal()] = 30;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_TOKEN_UPDATED.ordinal()] = 31;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_TOKEN_UPDATE_FAILED.ordinal()] = 32;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_TOKEN_REFRESHED.ordinal()] = 33;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.GCM_NO_GOOGLE_PLAY_SERVICES_INSTALLED.ordinal()] = 34;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Case 35 stands alone for a network state change and is followed by the SERVICE_
            // group.
            busMessageTypeSwitchMap[BusMessageType.NETWORK_STATE_CHANGED.ordinal()] = 35;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 36 to 51 are the SERVICE_ and SMS retriever messages. These run from
            // notification confirm and cancel, through SMS and call arrival and the IPC messages,
            // to the settings checks.
            busMessageTypeSwitchMap[BusMessageType.SERVICE_NOTIFICATION_CONFIRM.ordinal()] = 36;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_NOTIFICATION_CANCEL.ordinal()] = 37;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_SMS_RECEIVED.ordinal()] = 38;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_CALL_RECEIVED.ordinal()] = 39;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_SMS_RETRIEVER_SMS_RECEIVED.ordinal()] = 40;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_RETRIEVER_MANAGER_SUBSCRIBE_FAILED.ordinal()] = 41;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_RETRIEVER_MANAGER_SUBSCRIBE_SUCCEEDED.ordinal()] = 42;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_RETRIEVER_MANAGER_WAIT_TIMEOUT.ordinal()] = 43;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_IPC_SMS_MESSAGE_RECEIVED.ordinal()] = 44;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_IPC_CANCEL_NOTIFICATION_RECEIVED.ordinal()] = 45;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_IPC_FETCHER_STARTED_RECEIVED.ordinal()] = 46;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_IPC_FETCHER_STOPPED_RECEIVED.ordinal()] = 47;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_FETCHER_START_WITH_CHECK.ordinal()] = 48;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_SETTINGS_CHECK.ordinal()] = 49;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_SETTINGS_BATTERY_STATE_CHANGED.ordinal()] = 50;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVICE_SETTINGS_NOTIFICATION_UNBLOCK.ordinal()] = 51;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 52 to 59 are the UI_NOTIFICATION_ messages, covering the settings screen,
            // history and opening a notification.
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_SETTINGS_SHOWN.ordinal()] = 52;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_SETTINGS_REPORT_REUSE.ordinal()] = 53;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_SETTINGS_REPORT_SPAM.ordinal()] = 54;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_SETTINGS_BLOCK.ordinal()] = 55;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_HISTORY_SHORTCUT_CREATED.ordinal()] = 56;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_HISTORY_OPENED.ordinal()] = 57;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_GET_INFO.ordinal()] = 58;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.UI_NOTIFICATION_OPENED.ordinal()] = 59;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 60 to 65 are the SMS storage changes and dialog requests.
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_ADDED.ordinal()] = 60;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_CLEARED.ordinal()] = 61;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_SMS_DIALOG_REMOVED.ordinal()] = 62;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_SMS_REMOVED.ordinal()] = 63;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_SMS_DIALOG_REQUESTED.ordinal()] = 64;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SMS_STORAGE_SMS_DIALOGS_REQUESTED.ordinal()] = 65;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 66 to 71 cover the account checker stages, followed by the application
            // checker's completion.
            busMessageTypeSwitchMap[BusMessageType.ACCOUNT_CHECKER_COMPLETED.ordinal()] = 66;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.ACCOUNT_CHECKER_ALIEN_SMS_INTERCEPTED.ordinal()] = 67;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.ACCOUNT_CHECKER_REQUEST_SMS_INFO.ordinal()] = 68;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.ACCOUNT_CHECKER_SMS_PARSING_STARTED.ordinal()] = 69;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.ACCOUNT_CHECKER_SMS_PARSING_COMPLETED.ordinal()] = 70;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.APPLICATION_CHECKER_COMPLETED.ordinal()] = 71;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 72 to 75 are the fetcher manager's start, stop, message and server info
            // events.
            busMessageTypeSwitchMap[BusMessageType.FETCHER_MANAGER_FETCHER_STARTED.ordinal()] = 72;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.FETCHER_MANAGER_FETCHER_STOPPED.ordinal()] = 73;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.FETCHER_MANAGER_MESSAGE_RECEIVED.ordinal()] = 74;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.FETCHER_MANAGER_SERVER_INFO_RECEIVED.ordinal()] = 75;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 76 and 77 separate server failures from request failures.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_HANDLE_SERVER_FAILURE.ordinal()] = 76;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_HANDLE_REQUEST_FAILURE.ordinal()] = 77;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.PHONE_NUMBER_CHECKER_NEW_CHECK_STARTED.ordinal()] = 78;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 78 to 86 cover the phone number checker, popup container, notification bar,
            // server action result and failure, session container and SAFETY_NET_RESPONE_RECEIVED.
            busMessageTypeSwitchMap[BusMessageType.POPUP_CONTAINER_NOTIFICATION_ADDED.ordinal()] = 79;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.POPUP_CONTAINER_NOTIFICATION_REMOVED.ordinal()] = 80;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.NOTIFICATION_BAR_MANAGER_ONGOING_NOTIFICATION_SHOWN.ordinal()] = 81;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVER_ACTION_RESULT.ordinal()] = 82;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SERVER_ACTION_FAILURE.ordinal()] = 83;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SESSION_CONTAINER_ADDED_SESSION.ordinal()] = 84;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SESSION_CONTAINER_REMOVED_SESSION.ordinal()] = 85;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.SAFETY_NET_RESPONE_RECEIVED.ordinal()] = 86;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Cases 87 to 89 are the verification session's state change, fetcher info and mobile
            // ID results.
            busMessageTypeSwitchMap[BusMessageType.VERIFICATION_SESSION_STATE_CHANGED.ordinal()] = 87;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFICATION_SESSION_FETCHER_INFO_RECEIVED.ordinal()] = 88;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            busMessageTypeSwitchMap[BusMessageType.VERIFICATION_SESSION_MOBILEID_RESULTS_RECEIVED.ordinal()] = 89;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Case 90 is the highest bus number. Any BusMessageType constant not listed above
            // reads 0.
            busMessageTypeSwitchMap[BusMessageType.VERIFY_API_SESSION_SIGNATURE_GENERATED.ordinal()] = 90;
        } catch (final NoSuchFieldError ignored) {
        }
        // Only two Action constants are written, so if Action declares more, their slots read 0, a
        // value distinct from every listed case.
        notificationActionSwitchMap = new int[ServerInfo.NotificationInfo.Action.values().length];
        try {
            notificationActionSwitchMap[ServerInfo.NotificationInfo.Action.COMPLETED.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            notificationActionSwitchMap[ServerInfo.NotificationInfo.Action.UNKNOWN.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        // Unlike the other tables, this one takes its indexes from CodeKindOrdinals.ordinal(n)
        // rather than from a constant's ordinal() call, and its length from CodeKind._values().
        // The number stored at each index equals the n passed in, so ordinal(3) receives 3.
        codeSwitchMap = new int[CodeKind._values().length];
        try {
            // The try here catches only NoSuchFieldError, the same as every other entry. The value
            // returned by CodeKindOrdinals.ordinal is used directly as the index.
            codeSwitchMap[CodeKindOrdinals.ordinal(1)] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            codeSwitchMap[CodeKindOrdinals.ordinal(2)] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            codeSwitchMap[CodeKindOrdinals.ordinal(3)] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            codeSwitchMap[CodeKindOrdinals.ordinal(4)] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            codeSwitchMap[CodeKindOrdinals.ordinal(5)] = 5;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // Case 6 is the last code entry, so any slot of the CodeKind-sized array not returned
            // by ordinal(1) to ordinal(6) stays 0.
            codeSwitchMap[CodeKindOrdinals.ordinal(6)] = 6;
        } catch (final NoSuchFieldError ignored) {
        }
        // Sized from the UpdateState enum nested in VerificationApiImpl. That enum must be
        // loadable for this line to succeed, because the line lies outside any try.
        verificationStateSwitchMap = new int[VerificationApiImpl.UpdateState.values().length];
        try {
            // CHANGED reads 1 and ACTUAL reads 2. Any other UpdateState reads 0.
            verificationStateSwitchMap[VerificationApiImpl.UpdateState.CHANGED.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            verificationStateSwitchMap[VerificationApiImpl.UpdateState.ACTUAL.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        // Three sources are numbered, and UNKNOWN gets its own case, 3, rather than sharing the 0
        // used for sources that are not listed.
        requestSourceSwitchMap = new int[InfoRequest.Source.values().length];
        try {
            // GCM reads 1 and FETCHER reads 2, whatever their declaration order in
            // InfoRequest.Source.
            requestSourceSwitchMap[InfoRequest.Source.GCM.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            requestSourceSwitchMap[InfoRequest.Source.FETCHER.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            requestSourceSwitchMap[InfoRequest.Source.UNKNOWN.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        resultSwitchMap = new int[IpcConnector.ConnectResult.values().length];
        try {
            // The six results are numbered 1 to 6 in the order written here. A ConnectResult
            // constant outside these six reads 0, which a switch can tell apart from every listed
            // result.
            resultSwitchMap[IpcConnector.ConnectResult.OK.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            resultSwitchMap[IpcConnector.ConnectResult.READY_SERVICE_FOUND.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            resultSwitchMap[IpcConnector.ConnectResult.CONNECTION_TIMEOUT_EXPIRED.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            resultSwitchMap[IpcConnector.ConnectResult.GENERAL_FAILURE.ordinal()] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            resultSwitchMap[IpcConnector.ConnectResult.FAILED_TO_FIND_READY_SERVICE.ordinal()] = 5;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            resultSwitchMap[IpcConnector.ConnectResult.FAILED_TO_FIND_TARGET_SESSION.ordinal()] = 6;
        } catch (final NoSuchFieldError ignored) {
        }
        // Each NotificationType gets its own number, so a switch over this table can branch on
        // each of the five types separately.
        notificationTypeSwitchMap = new int[ServerNotificationMessage.Message.NotificationType.values().length];
        try {
            notificationTypeSwitchMap[ServerNotificationMessage.Message.NotificationType.MESSAGE.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            notificationTypeSwitchMap[ServerNotificationMessage.Message.NotificationType.PING.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // PING_V2 reads 3, separate from PING's 2, so a switch can treat the two ping forms
            // differently.
            notificationTypeSwitchMap[ServerNotificationMessage.Message.NotificationType.PING_V2.ordinal()] = 3;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            notificationTypeSwitchMap[ServerNotificationMessage.Message.NotificationType.VERIFIED.ordinal()] = 4;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            // This is the final write of the initializer. After it succeeds or its
            // NoSuchFieldError is swallowed, all eight arrays are complete and are not written
            // again by this class.
            notificationTypeSwitchMap[ServerNotificationMessage.Message.NotificationType.UNKNOWN.ordinal()] = 5;
        } catch (final NoSuchFieldError ignored) {
        }
    }
}
