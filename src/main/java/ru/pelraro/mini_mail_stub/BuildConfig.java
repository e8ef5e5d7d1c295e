package ru.pelraro.mini_mail_stub;

public final class BuildConfig {
}
