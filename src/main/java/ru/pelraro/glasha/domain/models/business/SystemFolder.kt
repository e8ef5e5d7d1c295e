/*
 * Names a system folder; its id is mutable and defaults to -1.
 */
package ru.pelraro.glasha.domain.models.business

data class SystemFolder(

    val name: String = "",
    var folderId : Long = -1L

)
