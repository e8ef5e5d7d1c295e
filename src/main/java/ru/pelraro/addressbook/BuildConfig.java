package ru.pelraro.addressbook;

public final class BuildConfig {
}
