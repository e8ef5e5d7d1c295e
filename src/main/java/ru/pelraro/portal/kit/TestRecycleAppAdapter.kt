/*
 * Tab app adapter that returns a new TestRecyclerFragment on every getFragment call, uses a fixed
 * app ID and registers no features. Its hidden lifecycle state is STARTED, which the fragments
 * manager turns into the maximum lifecycle of its hidden fragment.
 */
package ru.pelraro.portal.kit

import android.content.Context
import androidx.fragment.app.Fragment
import ru.pelraro.portal.app.adapter.HiddenAppLifecycleState
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.di.FeatureRegistrar

class TestRecycleAppAdapter : TabAppAdapter {
    override val hiddenLifecycleState: HiddenAppLifecycleState
        get() = HiddenAppLifecycleState.STARTED

    override fun getFragment(): Fragment {
        return TestRecyclerFragment()
    }

    override val tabIndex: Int get() = R.drawable.ic_test_recycle_app

    override val tabWeight: Int get() = R.string.test_recycle_app_title

    override fun registerFeatures(context: Context, featureRegistrar: FeatureRegistrar) {}

    override val appId: String
        get() = recyclerAppId

    companion object {

        /**
         * Kept in the companion so callers can refer to this app's ID without an instance; the
         * fragments manager also uses it as the fragment tag.
         */
        val recyclerAppId: String = "recycler_app_id"
    }
}
