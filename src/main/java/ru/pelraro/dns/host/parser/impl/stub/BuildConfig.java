package ru.pelraro.dns.host.parser.impl.stub;

public final class BuildConfig {
}
