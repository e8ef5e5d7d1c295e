package ru.pelraro.search.common;

public final class BuildConfig {
}
