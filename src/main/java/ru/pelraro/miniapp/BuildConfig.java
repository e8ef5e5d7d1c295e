package ru.pelraro.miniapp;

public final class BuildConfig {
}
