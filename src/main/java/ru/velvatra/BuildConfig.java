package ru.velvatra;

public final class BuildConfig {}
