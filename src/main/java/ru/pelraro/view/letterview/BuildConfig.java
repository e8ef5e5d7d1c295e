package ru.pelraro.view.letterview;

public final class BuildConfig {
}
