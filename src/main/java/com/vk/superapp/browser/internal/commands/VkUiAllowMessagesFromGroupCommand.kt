/*
 * Handles a web app's request to allow messages from a community. Both execute overloads turn the
 * group id, intents and optional key into Params, store them on the command, and then call
 * checkMessagesAllowed. That method asks the API whether messages are already allowed for every
 * requested intent. If they are, it answers allowed=true. Otherwise, once checkForBackgroundWork
 * passes, requestGroup loads the group and opens a confirmation screen. The screen's confirm
 * handler calls allowMessages, and its decline handler sends a denied error. Every API call is
 * added to the shared disposables, and every failure is sent to the bridge as an error for this
 * event.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.core.extensions.getStringOrNull
import com.vk.core.extensions.parseIntList
import com.vk.core.extensions.parseStringList
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappAuth
import com.vk.superapp.bridges.getSuperappUiRouter
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONException
import org.json.JSONObject

/**
 * appId is sent only with the final allow request, not with the status check or the group lookup.
 */
internal class VkUiAllowMessagesFromGroupCommand(
    private val appId: Long
) : VkUiBaseCommand() {

    /**
     * Holds the last parsed request, written by each execute before any API call. The async
     * callbacks and the confirm and decline handlers read it later, so a second execute changes
     * what pending callbacks see.
     */
    private var params: Params? = null

    override fun execute(data: String?) {
        try {
            // A malformed string or a non-numeric group_id makes org.json throw JSONException. The
            // catch below answers that with the same invalid-params error as a missing group_id.
            val json = JSONObject(data)
            if (!json.has("group_id")) {
                bridge?.let { jsBridge ->
                    jsBridge.sendError(
                        EventNames.AllowMessagesFromGroup,
                        AllowMessagesFromGroup.Error(
                            eventError = EventFactory.createInvalidParamsError(
                                event = EventNames.AllowMessagesFromGroup,
                                bridge = jsBridge
                            )
                        )
                    )
                }
            } else {
                // Absent intents become an empty list, and absent subscribe_ids are passed to
                // AppIntent.listOf as null.
                val params = Params(
                    groupId = json.getLong("group_id"),
                    intents = AppIntent.listOf(
                        intents = json.optJSONArray("intents")
                            ?.parseStringList()
                            .orEmpty(),
                        subscribeIds = json.optJSONArray("subscribe_ids")
                            ?.parseIntList()
                    ),
                    key = json.getStringOrNull("key")
                )
                // Must be stored before checkMessagesAllowed runs, because that method returns
                // without doing anything while this field is null.
                this.params = params
                checkMessagesAllowed(params.groupId)
            }
        } catch (e: JSONException) {
            bridge?.let { jsBridge ->
                jsBridge.sendError(
                    eventName = EventNames.AllowMessagesFromGroup,
                    params = AllowMessagesFromGroup.Error(
                        eventError = EventFactory.createInvalidParamsError(
                            event = EventNames.AllowMessagesFromGroup,
                            bridge = jsBridge
                        )
                    )
                )
            }
        }
    }

    /**
     * Typed entry point. The cast throws ClassCastException for any other parameters type, and no
     * presence check happens here, so a zero or negative id is caught only by
     * checkMessagesAllowed.
     */
    override fun execute(data: BaseEvent.Parameters) {
        val params = data as AllowMessagesFromGroup.Parameters
        this.params = Params(
            groupId = params.groupId,
            intents = AppIntent.listOf(
                intents = params.intents.orEmpty(),
                subscribeIds = params.subscribeIds
            ),
            key = params.key
        )
        checkMessagesAllowed(params.groupId)
    }

    private fun checkMessagesAllowed(groupId: Long) {
        // getAuth is called before the params and id checks, so it runs even when the request is
        // then rejected.
        val auth = getSuperappAuth().getAuth()
        val params = params ?: return
        // Ids below 1, such as 0 or -5, get an invalid-params error and no API call.
        if (groupId < 1) {
            bridge?.let { jsBridge ->
                jsBridge.sendError(
                    eventName = EventNames.AllowMessagesFromGroup,
                    params = AllowMessagesFromGroup.Error(
                        eventError = EventFactory.createInvalidParamsError(
                            event = EventNames.AllowMessagesFromGroup,
                            bridge = jsBridge
                        )
                    )
                )
            }
        } else {
            // If disposables is null, the safe call skips evaluating its argument. No request is
            // then made, and the web app gets no answer.
            disposables?.add(
                getSuperappApi().messages.sendGroupsIsMessagesAllowed(groupId, auth.userId, params.intents)
                    .subscribe({ webGroupMessageStatus ->
                        if (webGroupMessageStatus.isAllowed &&
                            params.intents.minus(webGroupMessageStatus.intents).isEmpty()
                        ) {
                            // Reached only when messages are allowed and every requested intent is
                            // already granted. For example, requesting [A, B] when [A, B, C] are
                            // granted leaves an empty difference.
                            bridge?.sendResponse(
                                eventName = EventNames.AllowMessagesFromGroup,
                                params = AllowMessagesFromGroup.Response(
                                    data = AllowMessagesFromGroup.Response.Data(
                                        allowed = true
                                    )
                                )
                            )

                            analytics?.addSettingsBoxEvent(
                                name = "allow_messages_from_group",
                                action = "allow"
                            )
                        } else {
                            // This branch runs when messages are not allowed, or when an intent is
                            // missing (requesting [A, B] with only [A] granted leaves [B]). The
                            // group is then loaded only if checkForBackgroundWork returns true,
                            // and the ErrorCreator lets it report a client error under this event
                            // name. A null bridge or a false result ends the flow here.
                            if (bridge?.checkForBackgroundWork(
                                    createErrorCreator = object : ErrorCreator {
                                        override val eventName = EventNames.AllowMessagesFromGroup

                                        override fun wrapClientError(
                                            clientError: Responses.ClientError
                                        ): BaseEvent.Error = AllowMessagesFromGroup.Error(eventError = clientError)
                                    }
                                ) == true
                            ) {
                                requestGroup(groupId, webGroupMessageStatus)
                            }
                        }
                    }, { error ->
                        bridge?.let { jsBridge ->
                            jsBridge.sendError(
                                eventName = EventNames.AllowMessagesFromGroup,
                                params = AllowMessagesFromGroup.Error(
                                    eventError = EventFactory.createError(
                                        EventNames.AllowMessagesFromGroup,
                                        jsBridge,
                                        error
                                    )
                                )
                            )
                        }
                    })
            )
        }
    }

    /**
     * Loads the group, then shows a confirmation screen for the intents still missing from
     * webGroupMessageStatus. If params is null when the group arrives, nothing is shown and no
     * answer is sent.
     */
    private fun requestGroup(groupId: Long, webGroupMessageStatus: WebGroupMessageStatus) {
        disposables?.add(
            getSuperappApi().group.sendGroupsGetById(groupId)
                .subscribe({ group ->
                    val params = params
                    if (params != null) {
                        // Each missing intent starts unchecked: requesting [A, B] with [A] granted
                        // gives {B=false}. The confirm handler receives the user's final choices.
                        getSuperappUiRouter().openIntentConfirmationScreen(
                            group = group,
                            intents = params.intents.minus(webGroupMessageStatus.intents)
                                .associateWith { false },
                            onConfirm = AllowMessagesFromGroupHandler(
                                command = this,
                                group = group
                            ),
                            onDecline = DenyMessagesFromGroup(command = this)
                        )

                        analytics?.addSettingsBoxEvent(
                            name = "allow_messages_from_group",
                            action = "show"
                        )
                    }
                }, { error ->
                    bridge?.let { jsBridge ->
                        jsBridge.sendError(
                            eventName = EventNames.AllowMessagesFromGroup,
                            params = AllowMessagesFromGroup.Error(
                                eventError = EventFactory.createError(
                                    EventNames.AllowMessagesFromGroup,
                                    jsBridge,
                                    error
                                )
                            )
                        )
                    }
                })
        )
    }

    /**
     * Sends the chosen intents together with appId, the group's id and the stored key, which is
     * null when no params were stored. Success answers allowed=true and logs an allow event.
     * Failure sends an error built from the throwable.
     */
    private fun allowMessages(group: WebGroup, intents: List<AppIntent>) {
        disposables?.add(
            getSuperappApi().messages.sendGroupsAllowMessages(
                appId = appId,
                groupId = group.id,
                intents = intents,
                key = params?.key
            )
                .subscribe({
                    bridge?.sendResponse(
                        eventName = EventNames.AllowMessagesFromGroup,
                        params = AllowMessagesFromGroup.Response(
                            data = AllowMessagesFromGroup.Response.Data(
                                allowed = true
                            )
                        )
                    )

                    analytics?.addSettingsBoxEvent(
                        name = "allow_messages_from_group",
                        action = "allow"
                    )
                }, { error ->
                    bridge?.let { jsBridge ->
                        jsBridge.sendError(
                            eventName = EventNames.AllowMessagesFromGroup,
                            params = AllowMessagesFromGroup.Error(
                                eventError = EventFactory.createError(
                                    EventNames.AllowMessagesFromGroup,
                                    jsBridge,
                                    error
                                )
                            )
                        )
                    }
                })
        )
    }

    /**
     * Confirm callback that keeps only the intents left checked, so {A=true, B=false} gives [A].
     * An all-false map still calls allowMessages, with an empty list.
     */
    private class AllowMessagesFromGroupHandler(
        private val command: VkUiAllowMessagesFromGroupCommand,
        private val group: WebGroup
    ) : Function1<Map<AppIntent, Boolean>, Unit> {

        override fun invoke(p1: Map<AppIntent, Boolean>) {
            command.allowMessages(group, p1.filter { it.value }.keys.toList())
        }
    }

    /**
     * Decline callback: answers the web app with a denied error carrying the stored group id (null
     * if params was never set) and logs a deny event.
     */
    private class DenyMessagesFromGroup(
        private val command: VkUiAllowMessagesFromGroupCommand
    ) : Function0<Unit> {

        override fun invoke() {
            command.bridge?.sendError(
                eventName = EventNames.AllowMessagesFromGroup,
                params = AllowMessagesFromGroup.Error(
                    eventError = EventFactory.createDeniedError(
                        event = EventNames.AllowMessagesFromGroup,
                        groupId = command.params?.groupId
                    )
                )
            )

            command.analytics?.addSettingsBoxEvent(
                name = "allow_messages_from_group",
                action = "deny"
            )
        }
    }

    /** The same as choosing [intents] on the confirmation screen of [group]. */
    internal fun allowMessagesFromGroup(group: WebGroup, intents: List<AppIntent>) = allowMessages(group, intents)

    /**
     * Request data shared by execute, the async API callbacks and the confirmation screen
     * handlers.
     */
    private data class Params(
        val groupId: Long,
        val intents: List<AppIntent>,
        val key: String?
    )
}
