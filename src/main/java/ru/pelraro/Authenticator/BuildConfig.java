package ru.pelraro.Authenticator;

public final class BuildConfig {
}
