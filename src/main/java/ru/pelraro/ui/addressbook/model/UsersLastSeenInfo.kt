package ru.pelraro.ui.addressbook.model

/** Last-seen data by email, and the emails whose data must be loaded again. */
data class UsersLastSeenInfo @JvmOverloads constructor(
    val usersInfo: Map<String, LastSeenInfo>,
    val emailsForRefresh: List<String> = emptyList()
)
