package ru.pelraro.kaspersky

/**
 * Where the antivirus promo is offered; configuration names it in upper case.
 */
enum class PromoType {
    NONE,
    BACKDROP,
    BACKDROP_WITH_LATER,
    IN_ACCOUNT_DRAWER,
    IN_ACCOUNT_DRAWER_WITH_LATER;

    val nameLowercase: String get() = name.lowercase()
}
