/*
 * A property delegate that lazily binds the fragment's current view and caches the binding until
 * that view's lifecycle is destroyed. When it is created, it observes the fragment's view
 * lifecycle owners and attaches an observer to each one, so every new view starts from a fresh
 * binding.
 */
package ru.pelraro.authorizesdk.util.viewbinding

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingDelegate<VB: ViewBinding> @PublishedApi internal constructor(
    private val fragment: Fragment,
    private val bindMethod: (view: View) -> VB
) : ReadOnlyProperty<Any?, VB> {

    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing is posted to the main looper, so the binding stays readable for the rest of
            // the current destroy dispatch.
            handler.post { binding = null }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private var binding: VB? = null
    private fun requireBinding(): VB {
        // Outside the view's lifetime fragment.view is null, so the read throws
        // IllegalStateException.
        val binding = fragment.view?.let(bindMethod) ?: error(
            "ViewBinding is only valid between onCreateView and onDestroyView."
        )
        this.binding = binding
        return binding
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): VB = binding ?: requireBinding()

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
    }
}
