package ru.pelraro.cloud.api;

public final class BuildConfig {
}
