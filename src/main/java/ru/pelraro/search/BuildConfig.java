package ru.pelraro.search;

public final class BuildConfig {
}
