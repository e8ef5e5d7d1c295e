package ru.pelraro.ui.backdrop;

public final class BuildConfig {
}
