/*
 * Outcomes of an avatar change: success, specific rejections, connection failure or unknown error.
 */
package ru.pelraro.logic.profile

enum class ChangeAvatarResult {
    SUCCESS,
    NO_IMAGES_SEND,
    AVATAR_FILE_SIZE_LIMIT_EXCEEDED,
    AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED,
    PHOTO_TOO_SMALL,
    UNKNOWN_FORMAT,
    CONNECTION_ERROR,
    UNKNOWN_ERROR
}
