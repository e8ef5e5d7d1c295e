package ru.pelraro.pin;

public final class BuildConfig {
}
