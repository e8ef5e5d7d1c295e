package ru.pelraro.analytics;

public final class R {

    private R() {}
}
