/*
 * Builds view-model-backed obtainers for a fragment or an activity, which serves as both the store
 * owner and the lifecycle owner.
 */
package ru.pelraro.march.interactor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.JvmStatic

class InteractorObtainers {
    companion object {
        private fun create(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner): InteractorObtainer {
            return ViewModelInteractorObtainer(viewModelStoreOwner.viewModelStore, lifecycleOwner)
        }

        @JvmStatic
        fun forFragment(fragment: Fragment): InteractorObtainer {
            return create(fragment, fragment)
        }

        @JvmStatic
        fun forActivity(activity: FragmentActivity): InteractorObtainer {
            return create(activity, activity)
        }
    }
}
