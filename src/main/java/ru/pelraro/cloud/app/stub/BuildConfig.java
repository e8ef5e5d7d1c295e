package ru.pelraro.cloud.app.stub;

public final class BuildConfig {
}
