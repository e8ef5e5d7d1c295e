/*
 * Lists the five fast reply modes, from NONE to EDIT_ONLY_CONST.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

enum class FastReplyMode {
    NONE, BOTH, EDIT_ONLY, CAROUSEL_ONLY, EDIT_ONLY_CONST
}
