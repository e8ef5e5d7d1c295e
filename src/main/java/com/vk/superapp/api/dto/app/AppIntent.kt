package com.vk.superapp.api.dto.app

/** What a community may message the user about, with the subscription it belongs to. */
data class AppIntent(
    val name: String,
    val subscribeId: Int?
) {
    companion object {
        /** Pairs each intent with the subscription id at the same position, when there is one. */
        @JvmStatic
        fun listOf(intents: List<String>, subscribeIds: List<Int>?): List<AppIntent> =
            intents.mapIndexed { i, name -> AppIntent(name, subscribeIds?.getOrNull(i)) }
    }
}
