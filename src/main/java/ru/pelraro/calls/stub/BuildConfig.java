package ru.pelraro.calls.stub;

public final class BuildConfig
{


}
