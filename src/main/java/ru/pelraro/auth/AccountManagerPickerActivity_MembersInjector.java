/*
 * Dagger members injector for the picker activity. It holds a Provider of Analytics, and on
 * injectMembers it takes an instance from the provider and writes it into the activity's analytics
 * field.
 */
package ru.pelraro.auth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountManagerPickerActivity_MembersInjector implements MembersInjector<AccountManagerPickerActivity> {
    private final Provider<Analytics> analyticsProvider;

    @Override
    public void injectMembers(AccountManagerPickerActivity accountManagerPickerActivity) {
        // Calls get() once per injection. Whether instances are shared depends on the provider's
        // binding, not on this class.
        injectAnalytics(accountManagerPickerActivity, analyticsProvider.get());
    }

    public AccountManagerPickerActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Assigns the field directly, which works only because analytics is not private and sits in
     * the same package.
     */
    @InjectedFieldSignature("ru.pelraro.auth.AccountManagerPickerActivity.analytics")
    public static void injectAnalytics(AccountManagerPickerActivity accountManagerPickerActivity, Analytics analytics) {
        accountManagerPickerActivity.analytics = analytics;
    }
}
