/*
 * Divider subtype built with an empty label argument; it is the item type of
 * EmptyOptionDividerSection.
 */
package ru.pelraro.ui.fragments.adapter

class EmptyOptionDivider : OptionDivider("")
