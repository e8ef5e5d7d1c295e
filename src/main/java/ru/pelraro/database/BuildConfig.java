package ru.pelraro.database;

public final class BuildConfig {

}
