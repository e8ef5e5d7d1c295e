/*
 * Error handler that never returns: it sets the received throwable as the cause of a preset
 * runtime exception and throws it. Because initCause accepts a cause only once, a second call
 * throws IllegalStateException instead.
 */
package ru.pelraro.utils.safeutils;

class ThrowWithCauseHandler implements Handler<Throwable, Object> {
    final RuntimeException exception;

    ThrowWithCauseHandler(RuntimeException runtimeException) {
        this.exception = runtimeException;
    }

    @Override
    public Object call(Throwable throwable) {
        this.exception.initCause(throwable);
        throw this.exception;
    }
}
