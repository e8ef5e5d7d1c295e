package ru.pelraro.utils;

public final class BuildConfig {
}
