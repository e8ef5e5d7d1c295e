package ru.pelraro.logic.usecase

import ru.pelraro.data.entities.ThreadModel

internal data class ThreadState(val threadModel: ThreadModel?, val threadItemsCount: Int?)
