/*
 * A callback that reports whether the entered phone text currently passes validation.
 */
package ru.pelraro.registration.ui;

public interface PhoneTextLengthChanged {
    void onPhoneValidationChanged(boolean isValid);
}
