package ru.pelraro.glasha;

public final class BuildConfig {
}
