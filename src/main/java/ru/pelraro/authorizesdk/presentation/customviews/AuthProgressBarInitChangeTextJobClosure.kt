package ru.pelraro.authorizesdk.presentation.customviews

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import ru.pelraro.authorizesdk.auth.request.ProgressStep

// Walks the progress steps in reverse order, showing each step's text after its timeout in seconds
internal class AuthProgressBarInitChangeTextJobClosure(
    private val bar: AuthProgressBar
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProgressStep.values().reversed().forEach {
            // timeout is in seconds; for example 3 waits 3000 ms. Each delay starts after the
            // previous step, so waits add up.
            delay(it.timeout.toLong() * 1000)
            bar.progressText.setText(it.strRes)
        }
    }
}
