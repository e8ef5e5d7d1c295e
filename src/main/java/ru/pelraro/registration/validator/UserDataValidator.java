/*
 * Defines the validator contract and its result types: each validator maps one input to a Result.
 * That Result is either an OkResult with no message or an ErrorResult whose message is built from
 * a ResourceProvider when asked. Messages are resolved only in getErrorMessage, so a result holds
 * just a string resource id and optional format arguments.
 */
package ru.pelraro.registration.validator;

import java.io.Serializable;

import ru.pelraro.util.log.Log;
import ru.pelraro.utils.ResourceProvider;

public abstract class UserDataValidator<T> implements Serializable {

    private static final Log LOG = Log.getLog(UserDataValidator.class);

    protected UserDataValidator() {
    }

    public abstract Result getValidationResult(T data);

    public static abstract class Result {

        private final Log LOG = Log.getLog(Result.class);

        /**
         * Format arguments; only ResStrResult's varargs constructor sets them, so otherwise they
         * stay null.
         */
        protected Object[] arg;
        public abstract boolean isError();
        public abstract String getErrorMessage(ResourceProvider resourceProvider);

        public Object[] getArg() {
            return arg;
        }
    }

    public static class OkResult extends Result {

        private static final Log LOG = Log.getLog(OkResult.class);

        @Override
        public final boolean isError() {
            return false;
        }

        @Override
        public String getErrorMessage(ResourceProvider resourceProvider) {
            return null;
        }
    }

    public abstract static class ErrorResult extends Result {

        private final Log LOG = Log.getLog(ErrorResult.class);

        @Override
        public final boolean isError() {
            return true;
        }
    }

    public static class ResStrResult extends ErrorResult {

        private final Log LOG = Log.getLog(ResStrResult.class);

        private final int mStringResId;

        public ResStrResult(int stringResId) {
            mStringResId = stringResId;
        }

        public ResStrResult(int stringResId, Object... args) {
            mStringResId = stringResId;
            arg = args;
        }

        @Override
        public String getErrorMessage(ResourceProvider resourceProvider) {
            // Passes arg, which is null when the single-argument constructor was used, as in
            // InvalidCharsResult's super call.
            return resourceProvider.getFormattedString(mStringResId, arg);
        }

        public int getStringResId() {
            return mStringResId;
        }
    }
}
