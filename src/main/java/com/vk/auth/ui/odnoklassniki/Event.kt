/*
 * The two outcomes the user chooser publishes: a picked user or log in.
 */
package com.vk.auth.ui.odnoklassniki

sealed class Event {
    class ChoseUserEvent(val user: UserInfo) : Event()
    object LogInEvent : Event()
}
