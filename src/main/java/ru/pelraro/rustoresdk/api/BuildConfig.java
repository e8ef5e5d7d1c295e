package ru.pelraro.rustoresdk.api;

public final class BuildConfig {
}
