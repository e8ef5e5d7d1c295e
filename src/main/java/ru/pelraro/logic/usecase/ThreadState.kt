/*
 * Holds a thread's model and its generated item count. Either one may be null.
 */
package ru.pelraro.logic.usecase

import ru.pelraro.data.entities.ThreadModel

data class ThreadState(val threadModel: ThreadModel?, val threadItemsCount: Int?)
