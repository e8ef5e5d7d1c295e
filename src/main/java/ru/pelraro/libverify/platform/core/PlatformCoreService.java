package ru.pelraro.libverify.platform.core;

/**
 * A platform (push) service of the verification library.
 */
public interface PlatformCoreService {
    ServiceType getServiceType();
}
