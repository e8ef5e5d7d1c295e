/*
 * Supplies, through SetUpServiceLazy, a LicenseAgreementManager built from the application context
 * and an account relocation manager created from that same context.
 */
package ru.pelraro.setup;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.relocation.AccountRelocationManagerImpl;

public class SetUpLicenseAgreementManager extends SetUpServiceLazy<LicenseAgreementManager> {
    @Override
    public LicenseAgreementManager createService(MailApplication application) {
        // Both objects receive the application context rather than the MailApplication instance
        // itself.
        Context context = application.getApplicationContext();
        return new LicenseAgreementManager(context, AccountRelocationManagerImpl.create(context));
    }

    SetUpLicenseAgreementManager() {
        super(LicenseAgreementManager.class);
    }
}
