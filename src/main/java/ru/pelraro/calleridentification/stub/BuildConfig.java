package ru.pelraro.calleridentification.stub;

public final class BuildConfig
{


}
