/*
 * Storage type for Data, implemented by SerializationDataStorage.
 */
package ru.pelraro.omicron.storage;

public interface DataStorage {
}
