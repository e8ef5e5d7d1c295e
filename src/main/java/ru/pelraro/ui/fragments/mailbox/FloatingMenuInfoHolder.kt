/*
 * Declares one read-only integer, floatingMenuInfo, for implementers to supply.
 */
package ru.pelraro.ui.fragments.mailbox

interface FloatingMenuInfoHolder {
    val floatingMenuInfo: Int
}
