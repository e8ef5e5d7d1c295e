package ru.pelraro.ui;

public final class BuildConfig {}
