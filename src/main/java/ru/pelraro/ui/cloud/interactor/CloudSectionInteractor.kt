/*
 * Declares the interactor contract: one channel signals refreshes, and another publishes either
 * cloud info or a failure.
 */
package ru.pelraro.ui.cloud.interactor

import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.march.channel.DataChannel

interface CloudSectionInteractor {
    val refreshChannel: DataChannel<Unit>
    val resultChannel: DataChannel<Result>

    sealed class Result {
        data class Success(val data: UserMailCloudInfo) : Result()

        object Fail : Result()
    }
}
