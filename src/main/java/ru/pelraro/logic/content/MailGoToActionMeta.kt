/*
 * Pairs a description with one potential action, given as a name and a url.
 */
package ru.pelraro.logic.content

data class MailGoToActionMeta(
        val description: String,
        val potentialAction: PotentialAction
) {

    data class PotentialAction(
            val name: String,
            val url: String
    ) {

        companion object
    }

    companion object {

    }
}
