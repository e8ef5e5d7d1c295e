package ru.pelraro.permissions;

public final class BuildConfig {
}
