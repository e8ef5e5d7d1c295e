package ru.pelraro.ui.addressbook.card

import ru.pelraro.ui.addressbook.model.Action

interface ActionClickListener {
    fun onActionClicked(action: Action)
}
