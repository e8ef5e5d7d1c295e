package ru.pelraro.miniapp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.fly.app.mail.R
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogFragment
import javax.inject.Inject
import ru.pelraro.miniapp.di.Miniapp
import ru.pelraro.miniapp.presentation.MiniAppsCatalogViewModel
import ru.pelraro.timespent.tracker.TimeSpentSessionTracker

/**
 * The mini apps catalog screen: the SDK's catalog ([VKAppsCatalogFragment]); the time spent in it is tracked
 * while it is shown.
 */
class MiniAppsCatalogActivity : Hilt_MiniAppsCatalogActivity(), MiniAppsCatalogViewModel.View {

    @Inject
    @field:Miniapp
    lateinit var timeSpentSessionTracker: TimeSpentSessionTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, VKAppsCatalogFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::timeSpentSessionTracker.isInitialized) timeSpentSessionTracker.track()
    }

    override fun showAuthorized() = Unit

    companion object {
        fun start(activity: Activity, accountLogin: String?) {
            activity.startActivity(
                Intent(activity, MiniAppsCatalogActivity::class.java).putExtra(ACCOUNT_LOGIN_KEY, accountLogin)
            )
        }
    }
}
