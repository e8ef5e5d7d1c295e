package ru.pelraro.ui.fragments.mailbox.plates

/**
 * Общий интерфейс плашек, позволяющий узнать, доступна ли плашка.
 */
interface Plate {
    /**
     * True when the plate can be shown now.
     */
    fun isAvailable(): Boolean
}
