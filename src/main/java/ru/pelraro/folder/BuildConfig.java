package ru.pelraro.folder;

public final class BuildConfig {
}
