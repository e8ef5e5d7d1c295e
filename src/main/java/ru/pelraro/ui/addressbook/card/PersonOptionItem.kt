package ru.pelraro.ui.addressbook.card

import ru.pelraro.ui.addressbook.model.Action

/** A row of the card's option list; an inactive row is shown but does nothing. */
data class PersonOptionItem(val action: Action, val isActive: Boolean = true)
