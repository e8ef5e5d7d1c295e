package ru.pelraro.design_system_attributes;

public final class BuildConfig {

}
