package ru.pelraro.verify.core.requests.response;

/**
 * An answer of the verification server, carrying its payload when there is one.
 */
public abstract class ResponseBase<T> {
    private T payload;

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public abstract boolean isOk();
}
