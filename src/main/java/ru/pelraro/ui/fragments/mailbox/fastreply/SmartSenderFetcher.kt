/*
 * Chooses the address a fast reply is sent from and passes it to actionWithSender. fetch uses the
 * container's recipients directly when its to field is non-empty. Otherwise it first loads the
 * message content and replaces container with one built from the loaded to and cc. Resolution then
 * either asks DataManager for aliases, answered through handle and pickSenderFromAliases, or falls
 * back to the current login when the aliases feature is unavailable.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.Alias
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.util.log.Log
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

internal class SmartSenderFetcher(
        private val dataManager: DataManager,
        var container: ReplyContainer,
        private val actionWithSender: (String) -> Unit
) : DataManager.Callback<DataManager.LoadAliasesListener> {

    companion object {
        private val log = Log.getLog(SmartSenderFetcher::class.java)

        private fun SmartSenderFetcher.pickSenderFromAliases(aliases: List<Alias>) {
            // To and cc are tokenized into bare addresses and joined into one list that is checked
            // for membership.
            val tos = Rfc822Tokenizer.tokenize(container.to).map { it.address }
            val ccs = Rfc822Tokenizer.tokenize(container.cc).map { it.address }
            val allFromButton = (tos + ccs)
            // Prefer the active login if it is a recipient, otherwise the first alias that is one
            val sender: String = when {
                // The current login wins when it is a recipient, and the !! throws if currentLogin
                // is null. With to "a@x, b@y", login b@y gives b@y. With login c@z and aliases
                // [d@w, a@x], it gives a@x. With no match, it gives c@z.
                dataManager.currentLogin!! in allFromButton -> dataManager.currentLogin!!
                else -> aliases.find { it.alias in allFromButton }
                        ?.alias ?: dataManager.currentLogin!!
            }
            actionWithSender (sender)
        }

        private fun SmartSenderFetcher.onContentLoaded() {
            resolveSender()
        }

        /**
         * The call is null-safe, so a null call ends the flow without ever invoking
         * actionWithSender.
         */
        private fun SmartSenderFetcher.requestMailContent(call: DataManager.Call<DataManager.GetMailMessageContentListener>?) {
            call?.call(
                    object : DataManager.GetMailMessageContentListener {
                        override fun onContentReceived(content: MailMessageContent) {
                            // msgId is kept and only the recipients are replaced, so the later
                            // alias pick compares against the loaded to and cc.
                            container = ReplyContainer(container.msgId, content.to, content.cc)
                            onContentLoaded()
                        }

                        override fun onError() {
                            // On error the failure is only logged, and no sender is ever delivered
                            // for this fetch.
                            log.d("error occurred while getting mail message")
                        }
                    }
            )
        }
    }

    private fun resolveSender() {
        if (dataManager.isFeatureAvailable(MailFeature.aliases, dataManager.applicationContext)) {
            dataManager.loadAliases(this)
        } else {
            actionWithSender(dataManager.currentLogin!!)
        }
    }

    fun fetch(accessCallBackHolder: AccessCallBackHolder?) {
        // A message whose to is empty, even if cc is set, always goes through a content load
        // first.
        if (container.to.isNotEmpty()) {
            resolveSender()
        } else {
            dataManager.loadMessageContent(
                    accessCallBackHolder,
                    container.msgId,
                    { call -> requestMailContent(call) },
                    RequestInitiator.STANDARD,
                    SelectMailContent.ContentType.EMPTY
            )
        }
    }


    /**
     * DataManager hands over the alias call, and the listener passed here completes the pick once
     * the aliases arrive.
     */
    override fun handle(call: DataManager.Call<DataManager.LoadAliasesListener>) {
        call.call(
                DataManager.LoadAliasesListener { aliases ->
                    pickSenderFromAliases(aliases)
                }
        )
    }
}
