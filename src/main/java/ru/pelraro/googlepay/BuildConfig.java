package ru.pelraro.googlepay;

public final class BuildConfig {
}
