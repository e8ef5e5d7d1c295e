package ru.pelraro.ui.fragments.settings

import java.io.Serializable

/**
 * Serializable account record with a fixed login, editable names and optional previous names.
 */
data class AccountInfo(
    val login: String,

    var firstName: String,

    var lastName: String,

    var prevFirstName: String? = null,

    var prevLastName: String? = null

) : Serializable
