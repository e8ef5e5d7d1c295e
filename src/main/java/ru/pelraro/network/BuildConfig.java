package ru.pelraro.network;

public final class BuildConfig {
}
