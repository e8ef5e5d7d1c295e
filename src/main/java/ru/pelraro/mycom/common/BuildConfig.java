package ru.pelraro.mycom.common;

public final class BuildConfig {
}
