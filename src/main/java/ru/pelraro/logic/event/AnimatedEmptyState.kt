/*
 * Pairs a mail list state with a header as a value whose equality needs an equal state and the
 * very same header object.
 */
package ru.pelraro.logic.event

import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager
import ru.pelraro.ui.fragments.mailbox.MailListStateManager

class AnimatedEmptyState(val state: MailListStateManager.State,
                                   val header: MailListHeaderManager.Header) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedEmptyState) return false

        if (state != other.state) return false
        // The header is compared by identity, so equal but distinct headers make two instances
        // unequal; hashCode stays consistent because identical objects share a hash.
        if (header !== other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimatedEmptyState(state=$state, header=$header)"
    }


}
