package ru.pelraro.ads;

public final class BuildConfig {
}
