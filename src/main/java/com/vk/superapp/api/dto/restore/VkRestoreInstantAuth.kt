package com.vk.superapp.api.dto.restore

/**
 * A sign-in waiting for the user's confirmation from a notification: the device and place it came from,
 * when it was asked (seconds), its state and the account it is for.
 */
data class VkRestoreInstantAuth(
    val device: String?,
    val timeCreatedAt: Long,
    val place: String?,
    val status: Status,
    val firstName: String?,
    val lastName: String?,
    val photo: String?,
    val city: String
) {
    /** The request's state as the server codes it. */
    @JvmInline
    value class Status(val code: Int) {
        companion object {
            fun parse(code: Int): Status = Status(code)
        }
    }
}
