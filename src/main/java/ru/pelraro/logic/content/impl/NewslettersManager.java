package ru.pelraro.logic.content.impl;

import androidx.preference.PreferenceManager;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;

/**
 * Sends an account's agreement to receive newsletters and remembers which agreement version was
 * sent for it.
 */
public class NewslettersManager {
    static final String PREF_SENT_PREFIX = "newsletters_agreement_sent_";
    static final String PREF_RECEIVE = "receive_newsletters";

    private final CommonDataManager dataManager;

    NewslettersManager(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void sendAgreement(AccessCallBackHolder holder, String login, String version,
                              DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> callback) throws AccessibilityException {
        // the choice of the first start's terms dialog (DataManager.setOfflineMode), agreed while none was made
        dataManager.setAgreeNewsletters(holder, login, PreferenceManager.getDefaultSharedPreferences(dataManager.getApplicationContext())
                .getBoolean(PREF_RECEIVE, true), callback);
        PreferenceManager.getDefaultSharedPreferences(dataManager.getApplicationContext()).edit()
                .putString(PREF_SENT_PREFIX + login, version).apply();
    }
}
