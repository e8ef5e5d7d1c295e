/*
 * Callbacks for a phone-number settings flow: stage updates, a successful save, errors carrying a
 * code and message, number edits, and a sent code.
 */
package ru.pelraro.ui.fragments.mailbox;

public interface PhoneSettingsInterface {

    void onPhoneSettingsUpdated(String phoneNumber, int stage, int nextStagePlace);

    void onPhoneSettingsSaved();

    void onPhoneSettingsError(String phoneNumber, String code, int stage, int nextStagePlace, String message);

    void onPhoneNumberChanged(String number);

    void onPhoneCodeSent(String number);
}
