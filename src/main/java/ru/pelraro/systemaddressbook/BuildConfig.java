package ru.pelraro.systemaddressbook;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
