/*
 * Turns the configured app address into something to display. A direct address is published at
 * once; otherwise it is resolved through the superapp API, and the resolved app is published with
 * its view address. Results and failures go to two state flows that start as null, so collectors
 * can skip the empty value. Cancel disposes the pending resolve request.
 */
package ru.pelraro.miniapp.interaction

import com.vk.superapp.api.dto.app.ResolvingResult
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.miniapp.currentConfig

class VkMiniappInteractor {

    private var subscription: Disposable? = null
    val displayState = MutableStateFlow<DisplayData?>(null)
    val errorState = MutableStateFlow<Throwable?>(null)

    private fun resolve(
            url: String) {
        val success: (ResolvingResult) -> Unit = { result ->
            displayState.value = DisplayData.App(
                    result.app,
                    result.embeddedUrl.viewUrl
            )
        }

        val error: (Throwable) -> Unit = { t ->
            errorState.value = t
        }

        subscription = superappApi.app.sendAppResolveByUrl(url)
                .subscribe(success, error)
    }

    fun load() = with(currentConfig) {
        if (isUrlDirect) {
            displayState.value = DisplayData.Url(appUrl)
        } else {
            resolve(appUrl)
        }
    }

    /**
     * This does nothing when load took the direct path, since no subscription is created then.
     */
    fun cancel() {
        subscription?.dispose()
    }

    sealed class DisplayData {
        data class Url(val url: String) : DisplayData()
        data class App(
                val app: WebApiApplication,
                val url: String
        ) : DisplayData()
    }
}
