/*
 * Describes a file by name, path and size; only mimeType is nullable, so implementers may leave it
 * out.
 */
package ru.pelraro.cloud.objects.browser

interface IFileInfo {
    val name: String
    val path: String
    val size: Long
    val mimeType: String?
}
