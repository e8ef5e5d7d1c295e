package ru.pelraro.design_system_palette;

public final class BuildConfig {

}
