package com.vk.superapp.bridges.dto

/** How a mini app's purchase is paid: a one-time item or a subscription. */
enum class MiniAppPaymentType(val key: String) {
    ITEM("item"),
    SUBSCRIPTION("subscription");

    companion object {
        /** Unknown kinds are taken as a one-time item. */
        fun parsePaymentType(type: String?): MiniAppPaymentType = values().firstOrNull { it.key == type } ?: ITEM
    }
}
