package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.SafetyVerifyManager;

/**
 * Lazy step: the device attestation keeps its last result in this one manager.
 */
public class SetUpSafetyVerifyManager extends SetUpServiceLazy<SafetyVerifyManager> {

    protected SetUpSafetyVerifyManager() {
        super(SafetyVerifyManager.class);
    }

    @Override
    public SafetyVerifyManager createService(MailApplication application) {
        return new SafetyVerifyManager();
    }
}
