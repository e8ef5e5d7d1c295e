package ru.pelraro.data.cmd.server.calls

/**
 * Room actions the calls server may allow, by the name it uses for them.
 */
enum class ActionsTypes(val actionName: String) {
    ACCEPT_CALL("accept_call"),
    ADD_PARTICIPANT("add_participant"),
    CALL("call")
}
