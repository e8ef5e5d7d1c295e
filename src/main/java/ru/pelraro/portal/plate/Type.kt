package ru.pelraro.portal.plate

internal enum class Type {

    /**
     * Only SUCCESS lets the scroll tracker report cards.
     */
    SUCCESS, ERROR, LOADING
}
