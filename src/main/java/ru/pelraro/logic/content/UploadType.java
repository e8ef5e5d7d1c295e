/*
 * Enumerates the two upload kinds the code distinguishes, DEFAULT and CLOUD.
 */
package ru.pelraro.logic.content;

public enum UploadType {
    DEFAULT,
    CLOUD
}
