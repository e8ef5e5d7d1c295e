/*
 * Exposes a holder kind and an optional id that defaults to null.
 */
package ru.pelraro.logic.content

interface HolderType {
    val holderType: EnumHolderType
    fun getHolderId(): Long? = null
}
