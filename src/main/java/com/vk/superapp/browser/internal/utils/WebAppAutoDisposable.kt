/*
 * Ties a Disposable's lifetime to a VkUiView: addDisposable hands it to the view's own
 * disposables, and otherwise can watch the host FragmentActivity through application-wide
 * lifecycle callbacks. The top-level disposeOnDestroyOf functions create a WebAppAutoDisposable
 * per call and return the same Disposable, so they can end a subscription chain.
 */
package com.vk.superapp.browser.internal.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.vk.superapp.browser.internal.delegates.VkUiView
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Привязывает [Disposable] к жизненному циклу [VkUiView] или его активити.
 */
internal class WebAppAutoDisposable {

    fun addDisposable(view: VkUiView?, disposable: Disposable) {
        // Null when view is null or when its activity is not a FragmentActivity.
        val hostActivity: FragmentActivity? = view?.activity() as? FragmentActivity

        when {
            view != null -> view.disposables.add(disposable)
            hostActivity != null -> {
                // An already destroyed activity won't report onActivityDestroyed again, so in that
                // case, and while it is finishing, the disposable is disposed at once.
                if (hostActivity.isFinishing || hostActivity.isDestroyed) disposable.dispose()
                else hostActivity.application.registerActivityLifecycleCallbacks(
                    object : ActivityCallbacks() {

                        override fun onActivityDestroyed(activity: Activity) {
                            if (hostActivity == activity) {
                                // The listener is registered on the Application, which outlives
                                // the activity, so it removes itself here instead of staying
                                // attached.
                                hostActivity.application.unregisterActivityLifecycleCallbacks(this)

                                disposable.dispose()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Open no-op base, so the anonymous listener above overrides only onActivityDestroyed.
     */
    @Suppress("EmptyFunctionBlock")
    private open class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}

internal fun Disposable.disposeOnDestroyOf(view: VkUiView?): Disposable {
    WebAppAutoDisposable().addDisposable(view, this)
    return this
}

/** The same as [Disposable.disposeOnDestroyOf], for callers that name the disposable as an argument. */
@JvmName("disposeDisposableOnDestroyOf")
internal fun disposeOnDestroyOf(disposable: Disposable, view: VkUiView?): Disposable = disposable.disposeOnDestroyOf(view)
