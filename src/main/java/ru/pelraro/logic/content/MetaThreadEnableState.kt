/*
 * Models a folder's meta-thread setting as a folder id paired with one of three states. The states
 * can be built from two boolean flags or from a stored integer, and read back through two query
 * helpers.
 */
package ru.pelraro.logic.content

class MetaThreadEnableState(val folderId: Long, val state: State) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaThreadEnableState) return false
        if (folderId != other.folderId) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = folderId.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "MetaThreadEnableState(folderId=$folderId, state=$state)"
    }

    enum class State(val value: Int) {
        ENABLED(0),
        ENABLED_BUT_IN_FOLDERS_LIST_ONLY(1),
        DISABLED(2);

        fun isEnabled() = this == ENABLED || this == ENABLED_BUT_IN_FOLDERS_LIST_ONLY
        fun isShowInFoldersListOnly() = this == ENABLED_BUT_IN_FOLDERS_LIST_ONLY

        companion object {
            /**
             * The folders-only flag counts only when enabled is true, so (false, true) gives
             * DISABLED.
             */
            fun fromFlags(enabled: Boolean, showInFoldersOnly: Boolean) = when {
                enabled && showInFoldersOnly -> ENABLED_BUT_IN_FOLDERS_LIST_ONLY
                enabled -> ENABLED
                else -> DISABLED
            }

            /**
             * Looks up the constant by its stored integer and returns the caller's fallback for
             * any unknown value, such as 7.
             */
            fun fromValue(value: Int, fallback: State): State {
                return values().firstOrNull { it.value == value } ?: fallback
            }
        }
    }
}
