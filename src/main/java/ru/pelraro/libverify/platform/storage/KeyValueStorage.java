package ru.pelraro.libverify.platform.storage;

/**
 * The verification library's settings: string values by key, written on commit.
 */
public interface KeyValueStorage {
    String getValue(String key);

    KeyValueStorage putValue(String key, String value);

    void commit();
}
