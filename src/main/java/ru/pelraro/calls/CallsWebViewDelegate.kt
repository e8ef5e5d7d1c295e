/*
 * Declares an interface whose one nested listener receives the id of a newly created chat.
 */
package ru.pelraro.calls

interface CallsWebViewDelegate {

    interface ChatCreationListener {
        fun onChatCreated(chatId: String)
    }

}
