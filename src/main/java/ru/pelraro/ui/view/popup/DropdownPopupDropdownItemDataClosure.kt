package ru.pelraro.ui.view.popup

// Default no-op action of a dropdown item.
internal object DropdownPopupDropdownItemDataClosure : () -> Unit {
    /**
     * Does nothing on purpose.
     */
    override fun invoke() {
    }
}
