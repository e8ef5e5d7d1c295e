package com.vk.superapp.bridges.dto

/** An alert the host shows for the platform: a dialog with a title, a message and its button. */
sealed class VkAlertData {

    /** A button of an alert, by its title. */
    data class Action(val title: String)

    /** A plain dialog. */
    data class Dialog(
        val title: String?,
        val message: String?,
        val primaryAction: Action
    ) : VkAlertData()
}
