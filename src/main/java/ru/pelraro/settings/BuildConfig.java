package ru.pelraro.settings;

public final class BuildConfig {
}
