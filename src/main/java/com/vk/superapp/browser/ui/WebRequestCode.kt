/*
 * Collects named integer codes for web actions such as auth, file choosing, sharing, posting and
 * camera use, with each value distinct.
 */
package com.vk.superapp.browser.ui

object WebRequestCode {
    /**
     * Values rise by one from here with no gaps up to 122, so the next free code is 123.
     */
    const val WEB_AUTH_REQUEST_CODE: Int = 100
    const val WEB_FILE_CHOOSE_CODE: Int = 101
    const val WEB_SHARE_CODE: Int = 102
    const val WEB_OPEN_STORY_BOX: Int = 103
    const val WEB_VK_PAY_REQUEST_CODE: Int = 104
    const val WEB_SHARE_REQUEST_CODE: Int = 105
    const val WEB_PICK_GROUP_REQUEST_CODE: Int = 106
    const val WEB_VK_APP_OPEN_REQUEST_CODE: Int = 107
    const val WEB_SELECT_FRIENDS_REQUEST_CODE: Int = 108
    const val WEB_RESULT_IDENTITY_CONTEXT: Int = 109
    const val WEB_RESULT_IDENTITY_CARD: Int = 110
    const val WEB_RESULT_IDENTITY_EVENT: Int = 111
    const val WEB_POST_PREVIEW_REQUEST_CODE: Int = 112
    const val WEB_WIDGET_PREVIEW_REQUEST_CODE: Int = 113
    const val WEB_POST_REQUEST_CODE: Int = 114
    /**
     * Like the new-post and camera codes, this constant has no declared type, and Kotlin infers
     * Int from its literal.
     */
    const val WEB_INVITE_FRIENDS_REQUEST_CODE = 115
    const val WEB_NEW_POST_REQUEST_CODE = 116
    const val WEB_RESTORE_USERS_SEARCH: Int = 117
    const val WEB_OPEN_CLIP_BOX: Int = 118
    const val WEB_OPEN_VMOJI_CAPTURE_CAMERA: Int = 119
    const val WEB_OPEN_VMOJI_CAPTURE_GALLERY: Int = 120
    const val WEB_OPEN_VMOJI_UPLOAD: Int = 121
    const val WEB_CAMERA_REQUEST_CODE = 122
}
