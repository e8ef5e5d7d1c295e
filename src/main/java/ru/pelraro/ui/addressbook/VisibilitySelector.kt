/*
 * Declares a class with no members or behaviour.
 */
package ru.pelraro.ui.addressbook

class VisibilitySelector {
}
