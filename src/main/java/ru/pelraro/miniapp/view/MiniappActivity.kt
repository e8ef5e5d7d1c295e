package ru.pelraro.miniapp.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.ui.VkBrowserFragment
import ru.pelraro.march.viewmodel.activityViewModelWithData
import ru.pelraro.miniapp.presentation.MiniappViewModel

/**
 * Shows the configured mini app in the SDK's browser fragment; the account it runs for comes in
 * [ACCOUNT_LOGIN_KEY] and is handed to [MiniappViewModel], which decides what is shown.
 */
class MiniappActivity : Hilt_MiniappActivity(), MiniappViewModel.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModelWithData(MiniappViewModel::class.java, this, intent.getStringExtra(ACCOUNT_LOGIN_KEY).orEmpty())
        // In a host other than its own activities the browser fragment closes the app by removing itself.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (!isChangingConfigurations) finish()
            }
        }, false)
    }

    override fun showUrl(url: String) = show(VkBrowserFragment.newInstance(notVkUiUrl = url))

    override fun showApp(app: WebApiApplication, url: String) = show(VkBrowserFragment.newInstance(app, url))

    /** A restored screen keeps the fragment it had; the view model shows its state again on rebinding. */
    private fun show(fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
        }
    }
}
