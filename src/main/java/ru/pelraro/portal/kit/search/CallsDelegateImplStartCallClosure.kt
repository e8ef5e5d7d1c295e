/*
 * Function object that holds an email, a name and a source screen; invoking it with a
 * FragmentActivity passes all three to CallsActivity.openCalls.
 */
package ru.pelraro.portal.kit.search

import androidx.fragment.app.FragmentActivity
import ru.pelraro.calls.ui.CallsActivity

internal class CallsDelegateImplStartCallClosure(
    private val email: String,
    private val name: String,
    private val fromScreen: String
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        CallsActivity.openCalls(activity, email, name, fromScreen)
    }
}
