/*
 * Turns a CommandStatus into a short name string, or null when a generator does not recognize it.
 * Most generators extend ClassEquals, which matches the status's exact runtime class against a
 * list of ClassAndMeta entries and returns that entry's name, by default the class's simple name.
 * Coded error statuses go through StatusCodeEquals, which first matches the class and then lets a
 * subclass pick a name from the code's hundreds digit.
 */
package ru.pelraro.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.mailbox.cmd.CommandStatus;

public abstract class CommandStatusMessageGenerator {

    /**
     * A non-null result names the status. Null means this generator does not handle it, and that
     * includes a null status for every generator except Null.
     */
    public abstract String generateMessage(@Nullable CommandStatus<?> status);

    public static class NotModified extends ClassEquals {

        public NotModified() {
            super(new ClassAndMeta(CommandStatus.NOT_MODIFIED.class));
        }
    }

    public static class Null extends CommandStatusMessageGenerator {

        @Override
        public String generateMessage(@Nullable CommandStatus<?> status) {
            // The only generator that handles a null status, naming it "NULL"; any non-null status
            // gives null.
            return status == null ? "NULL" : null;
        }
    }

    public static class Ok extends ClassEquals {

        public Ok() {
            super(new ClassAndMeta(CommandStatus.OK.class));
        }
    }

    public static class Error extends ClassEquals {

        public Error() {
            super(new ClassAndMeta(CommandStatus.ERROR.class));
        }
    }

    public static class BadRequest extends ExpandedStatusCode {

        @Override
        protected String getMetaName() {
            return "ERROR_WITH_STATUS_CODE_40x";
        }

        @Override
        protected int getCodeDigit() {
            return 4;
        }
    }

    public static class InternalServerError extends ExpandedStatusCode {

        @Override
        protected String getMetaName() {
            return "ERROR_WITH_STATUS_CODE_50x";
        }

        @Override
        protected int getCodeDigit() {
            return 5;
        }
    }

    public static class Redirect extends ExpandedStatusCode {

        @Override
        protected String getMetaName() {
            return "ERROR_WITH_STATUS_CODE_30x";
        }

        @Override
        protected int getCodeDigit() {
            return 3;
        }
    }

    /**
     * Catch-all for coded errors: names the status only when none of the 30x, 40x and 50x
     * generators does.
     */
    public static class ErrorWithStatusCodeOther extends StatusCodeEquals {

        private final BadRequest badRequestMeta = new BadRequest();
        private final InternalServerError internalServerErrorMeta = new InternalServerError();
        private final Redirect redirectMeta = new Redirect();

        @Override
        protected ClassAndMeta findStatusCodeMeta(CommandStatus.ERROR_WITH_STATUS_CODE errorWithStatusCode) {
            // Runs the three siblings' full checks. Codes 200 or 600 have hundreds digit 2 or 6,
            // so all three return null and the result is "ERROR_WITH_STATUS_CODE_OTHER". Code 404
            // gives null here.
            return (badRequestMeta.generateMessage(errorWithStatusCode) == null
                    && internalServerErrorMeta.generateMessage(errorWithStatusCode) == null
                    && redirectMeta.generateMessage(errorWithStatusCode) == null)
                    ? new ClassAndMeta(CommandStatus.ERROR_WITH_STATUS_CODE.class, "ERROR_WITH_STATUS_CODE_OTHER")
                    : null;
        }
    }

    /**
     * Matches only ERROR_WITH_STATUS_CODE by class, then lets the subclass choose a name from the
     * status data.
     */
    public abstract static class StatusCodeEquals extends ClassEquals {

        public StatusCodeEquals() {
            super(new ClassAndMeta(CommandStatus.ERROR_WITH_STATUS_CODE.class));
        }

        @Nullable
        @Override
        protected ClassAndMeta findMeta(@NonNull CommandStatus<?> status) {
            ClassAndMeta meta = super.findMeta(status);
            // For a non-matching class this returns an entry with a null name rather than null, so
            // generateMessage still yields null. Only a matching class reaches findStatusCodeMeta,
            // which is why the cast holds.
            return meta == null 
                    ? new ClassAndMeta(CommandStatus.ERROR_WITH_STATUS_CODE.class, null)
                    : findStatusCodeMeta((CommandStatus.ERROR_WITH_STATUS_CODE) status);
        }

        protected abstract ClassAndMeta findStatusCodeMeta(CommandStatus.ERROR_WITH_STATUS_CODE errorWithStatusCode);
    }

    public static class SimpleError extends ClassEquals {

        public SimpleError() {
            super(new ClassAndMeta(CommandStatus.SIMPLE_ERROR.class));
        }
    }

    public static class NotExecuted extends ClassEquals {

        public NotExecuted() {
            // CANCELLED statuses are reported under the NOT_EXECUTED simple name, so both classes
            // give the same string.
            super(new ClassAndMeta(CommandStatus.NOT_EXECUTED.class), new ClassAndMeta(CommandStatus.CANCELLED.class, CommandStatus.NOT_EXECUTED.class.getSimpleName()));
        }
    }

    public static class ErrorInvalidLogin extends ClassEquals {

        public ErrorInvalidLogin() {
            super(new ClassAndMeta(NetworkCommandStatus.ERROR_INVALID_LOGIN.class));
        }
    }

    public static class AuthCancelled extends ClassEquals {

        public AuthCancelled() {
            super(new ClassAndMeta(NetworkCommandStatus.AUTH_CANCELLED.class));
        }
    }

    public static class ErrorRetryLimitExceeded extends ClassEquals {

        public ErrorRetryLimitExceeded() {
            super(new ClassAndMeta(NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED.class));
        }
    }

    public static class BadSession extends ClassEquals {

        public BadSession() {
            super(new ClassAndMeta(NetworkCommandStatus.BAD_SESSION.class));
        }
    }

    public static class NoAuth extends ClassEquals {

        public NoAuth() {
            // NO_AUTH_MULTIPLE is folded into the NO_AUTH name.
            super(new ClassAndMeta(NetworkCommandStatus.NO_AUTH.class), new ClassAndMeta(NetworkCommandStatus.NO_AUTH_MULTIPLE.class, NetworkCommandStatus.NO_AUTH.class.getSimpleName()));
        }
    }

    public static class ErrorBadRequest extends ClassEquals {

        public ErrorBadRequest() {
            super(new ClassAndMeta(NetworkCommandStatus.BAD_REQUEST.class));
        }
    }

    /**
     * Subclasses supply a name and the hundreds digit of the codes they cover.
     */
    public static abstract class ExpandedStatusCode extends StatusCodeEquals {

        protected abstract String getMetaName();
        
        protected abstract int getCodeDigit();

        @Override
        protected ClassAndMeta findStatusCodeMeta(CommandStatus.ERROR_WITH_STATUS_CODE errorWithStatusCode) {
            // Integer division keeps the hundreds digit. Data 404 gives 4, which matches
            // BadRequest's "ERROR_WITH_STATUS_CODE_40x", and 503 gives 5 for InternalServerError.
            return errorWithStatusCode.getData().intValue() / 100 == getCodeDigit() 
                    ? new ClassAndMeta(CommandStatus.ERROR_WITH_STATUS_CODE.class, getMetaName())
                    : null;
        }
    }

    public static abstract class ClassEquals extends CommandStatusMessageGenerator {

        /**
         * Checked in array order; the first entry whose class equals the status class wins.
         */
        private final ClassAndMeta[] metas;

        protected ClassEquals(ClassAndMeta... metas) {
            this.metas = metas;
        }

        @Nullable
        protected ClassAndMeta findMeta(@NonNull CommandStatus<?> status) {
            for (ClassAndMeta meta : metas) {
                // Uses exact class equality, so a subclass of a listed status class is not
                // matched.
                if (meta.statusClass.equals(status.getClass())) {
                    return meta;
                }
            }
            return null;
        }

        @Nullable
        @Override
        public String generateMessage(@Nullable CommandStatus<?> status) {
            String msg = null;
            if (status != null) {
                final ClassAndMeta meta = findMeta(status);
                if (meta != null) {
                    msg = meta.getMetaName();
                }
            }
            return msg;
        }

        /**
         * Pairs a status class with the name reported for it.
         */
        public static final class ClassAndMeta {
            private final Class<?> statusClass;
            private final String metaName;

            public ClassAndMeta(Class<?> statusClass) {
                this.statusClass = statusClass;
                // Defaults the name to the class's simple name, so CommandStatus.OK gives "OK".
                this.metaName = statusClass.getSimpleName();
            }

            public ClassAndMeta(Class<?> statusClass, String metaName) {
                this.statusClass = statusClass;
                this.metaName = metaName;
            }

            public String getMetaName() {
                return metaName;
            }
        }
    }

}
