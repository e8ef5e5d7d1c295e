/*
 * Hosts a two-page registration pager ("for me" and "for child") with a tab strip, and sends open
 * and leave analytics events as the user switches pages or leaves with back. Once the view exists,
 * onViewCreated binds the pager and tabs, then setupTabs builds the adapter. That adapter also
 * acts as the manager through which child pages register and through which data is routed from one
 * page to another. The source value from the arguments is read in onCreateView, before any tab
 * event can use it.
 */
package ru.pelraro.ui.fragments.regtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.fly.app.mail.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.auth.Analytics
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegFragmentAdapter

@AndroidEntryPoint
class RegistrationTabsFragment : Hilt_RegistrationTabsFragment(), TabsRegContract.ViewPagerHost,
    BaseToolbarActivity.OnBackPressedCallback {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabs: TabLayout
    /**
     * Holds the same adapter instance that is set on the pager; it is assigned only in setupTabs,
     * so moveToTab, attachChildTab and onDestroy rely on setupTabs having run.
     */
    private lateinit var viewPagerManager: TabsRegContract.ViewPagerManager

    @Inject
    lateinit var analytics: Analytics

    private var extraFrom: String? = null

    val views: MutableMap<Int, View> = mutableMapOf()

    private fun bindViews(viewGroup: View) {
        viewPager = viewGroup.findViewById(R.id.reg_viewpager)
        tabs = viewGroup.findViewById(R.id.reg_tabs)
    }

    /**
     * Maps a pager position to its analytics label: 0 gives "Common" and 1 gives "Child"; any
     * other position sends nothing.
     */
    private fun leaveRegistrationForTab(tabNumber: Int) {
        when (tabNumber) {
            0 -> analytics.leaveRegistration("Common")
            1 -> analytics.leaveRegistration("Child")
        }
    }

    private fun setupTabs() {
        // One adapter object fills two roles: the pager's page source and the manager kept in
        // viewPagerManager.
        TabsRegFragmentAdapter(this).apply {
            viewPagerManager = this
            viewPager.adapter = this
        }
        // Titles come from string resources by position; the selection listener is added before
        // attach() wires the tabs to the pager.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = requireContext().getString(R.string.reg_tab_for_me)
                1 -> tab.text = requireContext().getString(R.string.reg_tab_for_child)
            }
        }.apply {
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        1 -> analytics.openRegistration(extraFrom, "Child")
                        0 -> analytics.openRegistration(extraFrom, "Common")
                    }
                }

                // On a switch from page 0 to page 1, tab 0 is unselected first, sending leave
                // "Common", and then tab 1 is selected, sending open "Child".
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    leaveRegistrationForTab(tab.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })


            attach()
        }
    }

    /**
     * routeDataToTab gives the target page index or null; only a non-null index moves the pager,
     * with smooth scrolling.
     */
    override fun moveToTab(moveTo: TabsRegContract.TabType, data: SocialAuthKnownFields.KnownFieldValues) {
        viewPagerManager.routeDataToTab(moveTo, data)
            ?.let { viewPager.setCurrentItem(it, true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        extraFrom = arguments?.getString("EXTRA_FROM")
        return inflater.inflate(R.layout.leeloo_reg_tabs, container, false)
    }

    override fun onDestroy() {
        viewPagerManager.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        setupTabs()
    }

    /**
     * Both back paths log leaving the current page and return false, so the press is not consumed
     * here.
     */
    override fun consumeToolbarBack(): Boolean {
        leaveRegistrationForTab(viewPager.currentItem)
        return false
    }

    override fun consumeHardwareBack(): Boolean {
        leaveRegistrationForTab(viewPager.currentItem)
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun attachChildTab(
        position: Int,
        tabTypeTag: String,
        child: TabsRegContract.ViewPagerTab
    ) {
        viewPagerManager.registerTab(position, tabTypeTag, child)
    }

    fun clearViews() {
        views.clear()
    }

    companion object {
        private const val EXTRA_FROM = "EXTRA_FROM"
        /**
         * A null source is allowed; it is stored under the same key that onCreateView reads.
         */
        @JvmStatic
        fun newInstance(from: String?) = RegistrationTabsFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_FROM, from)
            }
        }
    }
}
