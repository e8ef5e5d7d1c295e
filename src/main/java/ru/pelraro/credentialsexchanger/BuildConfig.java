package ru.pelraro.credentialsexchanger;

public final class BuildConfig {
}
