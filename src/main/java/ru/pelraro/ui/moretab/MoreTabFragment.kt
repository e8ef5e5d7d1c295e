/*
 * Hosts the more tab screen: it builds the list UI, hooks it into the portal host's scroll and
 * toolbar handling, and shows whatever the presenter decides. On attach it creates the presenter
 * and an accounts listener. When the view is created, and again whenever an account is connected,
 * it asks the presenter to show the tab, and the presenter answers through showItems or showEmpty.
 * The listener is registered in onAttach and unregistered in onDetach, so it survives view
 * recreation while the fragment stays attached.
 */
package ru.pelraro.ui.moretab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.app.adapter.RecyclerScrollableView
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.injectTitledToolbar
import ru.pelraro.portal.app.adapter.ui.RecyclerViewRule
import ru.pelraro.ui.DistanceItemDecoration
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver
import ru.pelraro.utils.CastUtils

class MoreTabFragment : Fragment(), MoreTabPresenter.View {

    /**
     * The adapter is lazy so that a context exists when it is first built in onCreateView; the
     * same adapter is reused if the view is recreated.
     */
    private val adapter: MoreTabAdapter by lazy { MoreTabAdapter(requireContext()) }

    private lateinit var recyclerView: RecyclerView

    private lateinit var noItemsLabel: View

    private lateinit var portalTracker: PortalTracker

    private lateinit var toolbarResolver: ToolbarConfigurationResolver

    private var presenter: MoreTabPresenter? = null

    private var accountsListener: DataManager.AccountsChangeListener? = null

    /**
     * The presenter calls back here; visibility is the reverse of showEmpty, and the tab is
     * reported as selected each time items arrive, including refreshes after an account connects.
     */
    override fun showItems(items: List<MoreTabListItem>) {
        recyclerView.visibility = View.VISIBLE
        noItemsLabel.visibility = View.GONE
        adapter.setItems(items)
        portalTracker.trackAppSelected(getString(R.string.more_tab_adapter_id))
    }

    override fun showEmpty() {
        recyclerView.visibility = View.GONE
        noItemsLabel.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_portal_more_tab, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler).apply {
            this.adapter = this@MoreTabFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            val spaceBetweenItems = resources.getDimensionPixelSize(R.dimen.more_list_space_between_items)
            addItemDecoration(DistanceItemDecoration(spaceBetweenItems))
        }
        noItemsLabel = view.findViewById(R.id.no_items_label)
        val appHost = Portal.getHostHolder(this)?.getAppHost()
        val adapterId = getString(R.string.more_tab_adapter_id)
        // Both host calls are skipped when the fragment has no host holder; the adapter id string
        // ties the scroll view and the toolbar to this tab.
        appHost?.attachScrollableView(adapterId, RecyclerScrollableView(recyclerView), RecyclerViewRule(recyclerView))
        appHost?.injectTitledToolbar(requireContext(), adapterId, getString(R.string.recommendations))
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the field means a second detach without a new attach passes null and returns
        // early instead of unregistering again.
        unregisterAccountsListener(accountsListener)
        accountsListener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        val component = MoreTabPresenterFactoryImpl(activity)
        toolbarResolver = CastUtils.checkedCastTo(
            getActivity(),
            ToolbarConfigurationResolver::class.java
        )
        // The presenter is created before the listener so a connect event finds it; showTab itself
        // waits for onViewCreated because its callbacks touch recyclerView and noItemsLabel.
        presenter = component.createPresenter(this)
        portalTracker = Portal.getPortalTracker()

        accountsListener = object : DataManager.AccountsChangeListener {
            override fun onAccountConnected(profile: MailboxProfile) {
                presenter?.showTab()
            }

            // Disconnects leave the list as it is; only a connect triggers a refresh.
            override fun onAccountDisconnected(profile: MailboxProfile) {}
        }
        registerAccountsListener(accountsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.showTab()
    }

    private fun registerAccountsListener(listener: DataManager.AccountsChangeListener?) {
        // A null listener is a no-op, matching the nullable field it is called with.
        listener ?: return
        CommonDataManager.getInstance(requireActivity())
            .registerAccountsChangeListener(listener)
    }

    private fun unregisterAccountsListener(listener: DataManager.AccountsChangeListener?) {
        listener ?: return
        CommonDataManager.getInstance(requireActivity())
            .unregisterAccountsChangeListener(listener)
    }
}
