/*
 * Error handler whose call never returns: it wraps the received throwable in a CarryingException
 * and throws that.
 */
package ru.pelraro.utils.safeutils;

class RequestWithExceptionImplClosure implements Handler<Throwable, Object> {
    RequestWithExceptionImplClosure() {
    }

    @Override
    public Object call(Throwable throwable) {
        throw new CarryingException(throwable);
    }
}
