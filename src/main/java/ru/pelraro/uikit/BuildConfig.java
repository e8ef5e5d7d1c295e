package ru.pelraro.uikit;

public final class BuildConfig {
}
