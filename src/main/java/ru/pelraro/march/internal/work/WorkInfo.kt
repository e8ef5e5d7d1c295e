package ru.pelraro.march.internal.work

import java.util.UUID

/**
 * Snapshot of one scheduled work: its id, state, tags and how many times it has been run.
 */
class WorkInfo(
    private val id: UUID,
    private val state: State,
    private val tags: Set<String>,
    private val runAttemptCount: Int
) {

    fun getState(): State = state

    override fun toString(): String = "WorkInfo(id=$id, state=$state, tags=$tags, runAttemptCount=$runAttemptCount)"

    enum class State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED
    }
}
