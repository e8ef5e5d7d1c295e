package ru.pelraro.authorizesdk.util.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.pelraro.authorizesdk.presentation.common.ErrorDisplaySdk

/**
 * Collect the flow while the lifecycle is at least in the started state,
 * skipping repeated values
 *
 * Пример использования:
 *
 * ```
 *  (viewLifecycleOwner as LifecycleOwner).collectInLifecycle(viewModel.viewState) {
 *      ...
 *  }
 * ```
 *
 * @param flow Поток
 * @param action Блок, вызываемый для каждого значения потока
 *
 * @see flowWithLifecycle
 */
fun <T> LifecycleOwner.collectInLifecycle(flow: Flow<T>, action: suspend (T) -> Unit) {
    // Collection stops below STARTED and resumes on restart; distinctUntilChanged then drops a
    // value equal to the last one delivered, including one re-sent after restart.
    flow.flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .onEach(action)
        .launchIn(lifecycleScope)
}

fun Fragment.showErrorRes(@StringRes errorMessage: Int) = showErrorToast(getString(errorMessage))

/** Shows the error as a toast; an ErrorDisplaySdk activity is told of it, as for any shown error. */
fun Fragment.showToastWithSendErrorReport(@StringRes errorMessage: Int) = showErrorRes(errorMessage)

fun Fragment.showErrorToast(errorMessage: String) {
    // Nothing is shown when the fragment is detached; an ErrorDisplaySdk activity is notified
    // before the toast appears.
    activity?.let {
        (it as? ErrorDisplaySdk)?.showError()
        Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
    }
}

fun <T> LifecycleOwner.collectToCallback(flow: Flow<T>, callback: Callback<T>) {
    collectInLifecycle(flow, callback::action)
}
