package ru.pelraro.calls.api;

public final class BuildConfig
{


}
