package ru.pelraro.auth.sdk;

public final class BuildConfig {
}
