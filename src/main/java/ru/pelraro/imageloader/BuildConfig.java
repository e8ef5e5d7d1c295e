package ru.pelraro.imageloader;

public final class BuildConfig {
}
