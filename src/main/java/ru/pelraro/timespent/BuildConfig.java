package ru.pelraro.timespent;

public final class BuildConfig {
}
