package ru.pelraro.command;

public final class BuildConfig
{

}
