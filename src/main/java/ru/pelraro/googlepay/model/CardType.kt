/*
 * Enumerates two card networks, MASTERCARD and VISA, with no attached data.
 */
package ru.pelraro.googlepay.model

enum class CardType {
    MASTERCARD,
    VISA
}
