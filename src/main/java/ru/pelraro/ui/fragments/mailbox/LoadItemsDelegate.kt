/*
 * Declares an interface with no members, so implementers owe nothing.
 */
package ru.pelraro.ui.fragments.mailbox

interface LoadItemsDelegate {
}
