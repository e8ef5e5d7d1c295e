/*
 * Declares one callback that receives a registration result with its account data, login and
 * analytics.
 */
package ru.pelraro.registration.ui;

import ru.pelraro.registration.RegFlowAnalytics;

public interface ConfirmationActivityInterface {
	void onAccountRegistered(SignupConfirmDelegate.RegistrationResult result, AccountData accountData, String accountLogin,
                             RegFlowAnalytics analytics);
}
