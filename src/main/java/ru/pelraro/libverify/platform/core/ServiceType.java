package ru.pelraro.libverify.platform.core;

/**
 * The push platform a verification service runs on.
 */
public enum ServiceType {
    Huawei,
    Firebase
}
