/*
 * Closed set of push SDK errors; each subclass fixes isCritical, which is false only for the
 * background-work permission case.
 */
package ru.pelraro.rustoresdk

sealed class VkpnsException(val isCritical: Boolean) : RuntimeException() {
    class UnauthorizedException : VkpnsException(true)
    class HostAppNotInstalledException : VkpnsException(true)
    class HostAppBackgroundWorkPermissionNotGranted : VkpnsException(false)
}
