package ru.pelraro.arbiter;

public final class BuildConfig {
}
