/*
 * Address book screen that, when a portal app host is found, uses a portal layout and puts its own
 * toolbar into the host. Without a host it falls back to the base fragment's layout, toolbar and
 * search menu. Progress callbacks show the app in the host, then swap the toolbar and register the
 * contact list as the host's scrollable view.
 */
package ru.pelraro.ui.addressbook

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.fly.app.mail.R
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.RecyclerScrollableView
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.ui.RecyclerViewRule
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory

class PortalAddressBookFragment : AddressBookFragment() {

    companion object {
        @JvmStatic
        fun newInstance(isP2pEnabled: Boolean, withSearchIcon: Boolean) =
            PortalAddressBookFragment().apply {
                // The listener object is stored as a Serializable argument, next to the P2P call
                // flag and the search icon flag.
                arguments = Bundle().apply {
                    putSerializable("address_book_listener", BrowseContactAddressBookListener)
                    putBoolean("call_contact_enabled_listener", isP2pEnabled)
                    putBoolean("search_icon_enabled_extra", withSearchIcon)
                }
            }

        private fun onSearchIconClicked(fragment: PortalAddressBookFragment, view: View) {
            fragment.presenter.onSearchClicked()
            MailAppDependencies.analytics(fragment.context).onContactsSearchIconClicked("Portal")
        }
    }

    override fun setupSearchMenu() {
        // toolbar2 is set only on the portal path of setupToolbar, so without it the base
        // behaviour applies.
        val ownToolbar = toolbar2 ?: return super.setupSearchMenu()
        ownToolbar.findViewById<ImageView>(R.id.icon_search)?.apply {
            visibility = View.VISIBLE
        }
        MailAppDependencies.analytics(context).onContactsSearchIconShown("Portal")
    }

    override val isSearchMenuEnabled: Boolean get() = readSearchIconArgument()

    /**
     * A missing argument bundle or key counts as false.
     */
    private fun readSearchIconArgument() = arguments?.getBoolean("search_icon_enabled_extra", false) ?: false

    override val layoutResID: Int get() {
        // The host's value is not used; its presence alone selects the portal layout.
        return Portal.getHostHolder(this)?.getAppHost()?.run {
            R.layout.portal_address_book
        } ?: super.layoutResID

    }

    private var toolbar2: CustomToolbar? = null

    /**
     * Without a host the base toolbar setup runs instead.
     */
    override fun setupToolbar(view: View) {
        val appHost = Portal.getHostHolder(this)?.getAppHost()
            ?: return super.setupToolbar(view)
        val ownToolbar = LayoutInflater.from(requireContext())
            .inflate(R.layout.address_book_portal_toolbar, null, /* attachToRoot = */false) as CustomToolbar
        // This is stored before setupSearchMenu is called below, so that call takes the portal
        // branch.
        toolbar2 = ownToolbar
        ownToolbar.setTitle(R.string.contacts)
        val themeConfiguration = getThemeToolbarConfiguration()
        val toolbarManager = ToolbarManagerFactory().createLeelooSupportToolbarManager(requireActivity(), themeConfiguration, ownToolbar)
        appHost.injectToolbarView("AddressBook", ownToolbar, PortalDefaultToolbarThemeChangeProcessor(ownToolbar, themeConfiguration, toolbarManager))
        toolbarManager.applyToolbarStyle()
        // Title size comes from the theme configuration in raw pixels; only the start padding is
        // set, and the other three sides are zeroed.
        ownToolbar.setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, themeConfiguration.titleTextSize)

        ownToolbar.setPadding(themeConfiguration.paddingStart, 0, 0, 0)
        val searchIconView = ownToolbar.findViewById<ImageView>(R.id.icon_search)
        // The search icon is shown, themed and made clickable only when the argument enables it.
        if(isSearchMenuEnabled) {
            setupSearchMenu()
            searchIconView.setImageResource(toolbarManager.configuration.searchIconRes)
            searchIconView.setOnClickListener { PortalAddressBookFragment.onSearchIconClicked(this, it) }
        }
    }

    override fun showProgress() {
        Portal.getHostHolder(this)?.getAppHost()?.run {
            showApp("AddressBook")
        }
    }

    /**
     * The toolbar view is removed from the host, and then the contact list is attached as the
     * AddressBook scrollable view; without a host, both steps are skipped.
     */
    override fun hideProgress() {
        val appHost = Portal.getHostHolder(this)?.getAppHost()
        appHost?.run {
            removeToolbarView("AddressBook")
        }
        appHost?.run {
            attachScrollableView("AddressBook", RecyclerScrollableView(contactList), RecyclerViewRule(contactList))
        }
    }
}
