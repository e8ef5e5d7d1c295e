package ru.pelraro.csat;

public final class BuildConfig {
}
