/*
 * Checks one value with a UserDataValidator and reports a display message to the listener when the
 * check fails. isValid returns true only when the validator reports no error, and the listener is
 * called only on failure.
 */
package ru.pelraro.registration.ui;

import android.content.Context;

import ru.pelraro.registration.validator.UserDataValidator;
import ru.pelraro.utils.ContextResourceProvider;

public class ValueChecker<V> {

    public interface CheckResultListener {
        void onValueValidationError(final String errorMessage);
    }

    private final UserDataValidator<V> mValidator;
    private final CheckResultListener mListener;

    public ValueChecker(UserDataValidator<V> validator, CheckResultListener listener) {
        mValidator = validator;
        mListener = listener;
    }

    public boolean isValid(Context context, V value) {
        final UserDataValidator.Result result = mValidator.getValidationResult(value);
        if (result.isError()) {
            final String errorMessage = result.getErrorMessage(ContextResourceProvider.create(context));
            // The message is used as a format string only when arguments exist: a message with %d
            // and args {6} becomes text containing 6, while a null or empty array leaves the
            // message unchanged and unformatted.
            final String text = (result.getArg() != null && result.getArg().length > 0) ? String.format(errorMessage, result.getArg()) : errorMessage;
            mListener.onValueValidationError(text);
            return false;
        }
        return true;
    }
}
