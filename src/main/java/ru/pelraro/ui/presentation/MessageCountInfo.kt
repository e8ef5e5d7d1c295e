/*
 * Immutable pair of sender and message counts, carried as one value.
 */
package ru.pelraro.ui.presentation

data class MessageCountInfo(val sendersCount: Int,
                            val messagesCount: Int)
