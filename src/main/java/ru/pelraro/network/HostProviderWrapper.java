package ru.pelraro.network;

/**
 * Resolves the scheme and host a host provider uses.
 */
public interface HostProviderWrapper {
    String getScheme(HostProviderAnnotation annotation);

    String getHost(HostProviderAnnotation annotation);

    String getHostById(int resId);

    /**
     * The value stored under key, or defaultValue.
     */
    String getString(String key, String defaultValue);
}
