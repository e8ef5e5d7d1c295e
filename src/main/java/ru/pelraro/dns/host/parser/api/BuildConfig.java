package ru.pelraro.dns.host.parser.api;

public final class BuildConfig {
}
