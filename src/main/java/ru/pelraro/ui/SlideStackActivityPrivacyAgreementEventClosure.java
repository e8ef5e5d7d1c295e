/*
 * A DataManager callback that hands a newsletter-agreement listener to the call it receives. On
 * success, that listener enables the stored mail account through CommonDataManager. An error
 * leaves the account unchanged.
 */
package ru.pelraro.ui;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

class SlideStackActivityPrivacyAgreementEventClosure implements DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> {
    final SlideStackActivity.PrivacyAgreementEvent event;
    final CommonDataManager dataManager;
    final String mailAccount;

    SlideStackActivityPrivacyAgreementEventClosure(SlideStackActivity.PrivacyAgreementEvent privacyAgreementEvent, CommonDataManager commonDataManager, String mailAccount) {
        this.event = privacyAgreementEvent;
        this.dataManager = commonDataManager;
        this.mailAccount = mailAccount;
    }

    @Override
    public void handle(DataManager.Call<DataManager.AgreeReceiveNewslettersListener> call) {
        // The anonymous listener reads the outer instance's fields, so the account and data
        // manager are fixed at construction.
        call.call(new DataManager.AgreeReceiveNewslettersListener() {
            @Override
            public void onSuccess() {
                // Passes true, switching on the account named by mailAccount.
                SlideStackActivityPrivacyAgreementEventClosure.this.dataManager.setAccountEnabled(SlideStackActivityPrivacyAgreementEventClosure.this.mailAccount, true);
            }

            @Override
            public void onError() {
            }
        });
    }
}
