package ru.pelraro.libverify.platform.core;

public interface JwsServiceCallback {
    void onSuccess(String jws);

    void onFailure(Throwable error);
}
