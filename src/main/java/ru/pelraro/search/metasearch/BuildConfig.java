package ru.pelraro.search.metasearch;

public final class BuildConfig {
}
