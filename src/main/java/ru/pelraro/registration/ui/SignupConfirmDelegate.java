/*
 * Declares how a registration is confirmed: a caller starts one of three confirmation flows, and
 * the outcome reaches a ConfirmResultReceiver. It arrives either as a result holding tokens or a
 * cookie, or as a failure given by a string resource id or by a list of error values.
 */
package ru.pelraro.registration.ui;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.List;

public interface SignupConfirmDelegate {

    interface ConfirmResultReceiver {

        void onAccountRegistered(RegistrationResult authorizeResult);

        void onRegistrationFail(@StringRes int resourceId);

        void onRegistrationFail(List<ErrorValue> errorValue);

    }

    interface RegistrationResult {
        @Nullable
        String getAccessToken();

        @Nullable
        String getCookie();

        @Nullable
        String getRefreshToken();
    }

    void onStartRegAnketaConfirm(AccountData data);

    void onStartRegTokenConfirm(AccountData data, String verifyCode);

    void onStartRegVerifyConfirm(AccountData data, String libVerifyToken, String verifyCode);
}
