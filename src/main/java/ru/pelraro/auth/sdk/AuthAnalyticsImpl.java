/*
 * Turns auth and account-lookup outcomes into named events sent through the shared
 * MailIDAnalyticsManager instance. The three Analytics callbacks build event names from typeName,
 * and onDone and onError also send a common Auth_Request_Done event tagged with the lowercased
 * flow; the report methods send fixed event names with counts, host app id or error key as string
 * pairs.
 */
package ru.pelraro.auth.sdk;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;

import ru.pelraro.auth.sdk.api.MailIDAnalyticsManager;

public class AuthAnalyticsImpl implements MailIDAuthAnalytics, Analytics {

    private void reportFlow(Type type) {
        // Example: type WEB gives flow webauth. Sent after both success and error, so this event
        // alone does not tell them apart.
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Auth_Request_Done", "flow", typeName(type).toLowerCase(Locale.ENGLISH));
    }

    @Override
    public void onBegin(@Nullable Type type) {
        // A null type, as sent by startLogin, is logged as one generic event instead of a typed
        // Begin.
        if (type == null) {
            MailIDAnalyticsManager.getInstance().trackEvent("Auth_Request_Event");
        } else {
            MailIDAnalyticsManager.getInstance().trackEvent(String.format("Auth_Request_%s_Begin", typeName(type)));
        }
    }

    @Override
    public void onDone(Type type) {
        MailIDAnalyticsManager.getInstance().trackEvent(String.format("Auth_Request_%s_Done", typeName(type)));
        reportFlow(type);
    }

    @Override
    public void onError(Type type, String reason) {
        // The reason goes in as the Reason attribute exactly as given, null included.
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Reason", reason);
        MailIDAnalyticsManager.getInstance().trackEventWithParams(String.format("Auth_Request_%s_Error", typeName(type)), attributes);
        reportFlow(type);
    }

    public void reportAccountsDone(int hostsCount, int accountsCount) {
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Accounts_Request_Done",
                "hosts_count", String.valueOf(hostsCount),
                "accounts_count", String.valueOf(accountsCount)
        );
    }

    public void reportHostInterviewDone(String hostApp, int accountsCount) {
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Accounts_Request_Host_Interview_Done",
                "host_app_id", hostApp,
                "accounts_count", String.valueOf(accountsCount)
        );
    }

    private String typeName(Type type) {
        // Switching on a null type throws NullPointerException, so onDone, onError and reportFlow
        // need a non-null type.
        switch (type) {
            case WEB:
                return "WebAuth";
            case APP:
                return "AppAuth";
            default:
                return "unknown";
        }
    }

    public void reportCrossAuthDone(String packageName) {
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Auth_Request_Done",
                "host_app_id", packageName,
                "flow", "crossauth"
                );
    }

    public void reportCrossAuthError(String packageName, String errKey) {
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Auth_Request_Error",
                "host_app_id", packageName,
                "flow", "crossauth",
                "reason", errKey);
    }

    public void reportHostInterviewError(String hostApp, String errKey) {
        MailIDAnalyticsManager.getInstance().trackEventWithPairs("Accounts_Request_Host_Interview_Error",
                "host_app_id", hostApp,
                "reason", errKey
        );
    }
}
