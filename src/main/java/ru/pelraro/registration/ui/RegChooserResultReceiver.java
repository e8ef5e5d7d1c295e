package ru.pelraro.registration.ui;

import java.util.List;

/**
 * The registration host, told when the server refused the chosen confirmation and the form has to
 * be shown again.
 */
public interface RegChooserResultReceiver {
    void onChooseQuestionError(List<ErrorValue> errors, AccountData accountData, String action);

    /** The user chose to confirm by an SMS code instead. */
    void onSwitchToSmsCodeFragment();
}
