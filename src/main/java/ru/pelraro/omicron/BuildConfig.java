package ru.pelraro.omicron;

public final class BuildConfig {
}
