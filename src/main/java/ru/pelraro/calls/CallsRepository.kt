/*
 * Defines the value types used with a calls repository: four kinds of action, three kinds of
 * error, and results for rooms, tokens and members. The interface itself declares no methods, so
 * every type is nested and referenced as CallsRepository.X.
 */
package ru.pelraro.calls

public interface CallsRepository {
    /**
     * Call, Answer and Add carry the same four string fields, so code must branch on the subtype
     * rather than on the data to tell them apart; Unknown carries no data.
     */
    public sealed class Action() {
        public data class Call(
            val opponentId: String,
            val conversationParams: String,
            val conversationId: String,
            val callerId: String
        ) : Action()

        public data class Answer(
            val opponentId: String,
            val conversationParams: String,
            val conversationId: String,
            val callerId: String
        ) : Action()

        public data class Add(
            val opponentId: String,
            val conversationParams: String,
            val conversationId: String,
            val callerId: String
        ) : Action()

        public object Unknown: Action()
    }

    public sealed class Error() {
        public data class NoAccessToRoom(
            val explain: String
        ) : Error()

        public data class InviteForbidden(
            val reason: String
        ) : Error()

        /**
         * A singleton with no fields, so it equals only itself, whereas the other two errors are
         * compared by their single string.
         */
        public object EmptyError: Error()
    }

    public data class CreateRoomResult(
        val url: String,
        val id: String,
    )
    public data class RequestTokenResult(
        val token :String,
    )

    public data class RequestCsrfTokenResult(
        val csrfToken: String,
    )

    public data class RequestMemberResult(
        val token: String,
        val joinLink: String,
        val okId: String,
    )

    /**
     * Pairs one room with its member list, which may be empty.
     */
    public data class RoomInfoResult(
        val roomInfo: RoomInfo,
        val roomMembers: List<RoomMemberInfo>
    )

    public data class RoomInfo(
        val roomId: String,
        val callId: String,
        val ownerId: String,
        val chatId: String,
        val status: String,
        val creatingDate: String,
    )
    public data class RoomMemberInfo(
        val userId: String,
        val nickname: String,
        val okId: String,
        val inviteStatus: String,
        val inviterId: String,
    )

    public data class RequestAnonTokenResult(
        val anonToken: String,
    )

    /**
     * Use value where the string form is needed, because it can differ from the constant's name:
     * CANCEL_BY_CALLER.value is "cancel", not "CANCEL_BY_CALLER".
     */
    public enum class CancelInviteReason(public val value: String) {
        ACCEPT("accept"),
        DECLINE("decline"),
        CANCEL_BY_CALLER("cancel");
    }
}
