package ru.pelraro.offlinebundle.updatesdelivery;

public final class BuildConfig {
}
