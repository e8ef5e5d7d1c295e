package ru.pelraro.cloud.app.stub;

public final class R {
    private R() {
    }
}
