/*
 * Outcome of a transfer: Ok carries nothing, Failed wraps the exception that stopped it, and isOk
 * tests a result by its subclass.
 */
package ru.pelraro.logic.shrink;

public abstract class TransferResult {
    public static boolean isOk(TransferResult result) {
        return result instanceof Ok;
    }

    public static class Ok extends TransferResult {

    }

    public static class Failed extends TransferResult {
        private final Exception exception;

        public Failed(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }

        @Override
        public String toString() {
            return exception.toString();
        }
    }
}
