package ru.pelraro.snackbar;

public final class BuildConfig {
}
