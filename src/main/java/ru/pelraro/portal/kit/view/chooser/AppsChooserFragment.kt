/*
 * Shows the app chooser screen and forwards its events to a presenter built at construction, with
 * this fragment as its view. onCreateView sets up the list and makes both back press and toolbar
 * navigation finish the activity, then calls presenter.create(). Each call to showApps builds a
 * fresh adapter and ItemTouchHelper, and the later view callbacks use that adapter, so showApps
 * must run before showAppDisabled, showAppEnabled or updateApp. User toggles and moves go back to
 * the presenter through the adapter's listener.
 */
package ru.pelraro.portal.kit.view.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.model.ChoosableApp
import ru.pelraro.portal.kit.presenter.AppsChooserPresenter
import ru.pelraro.portal.kit.presenter.PresenterFactory
import ru.pelraro.portal.kit.presenter.PresenterFactoryCreator

class AppsChooserFragment : Fragment(), AppsChooserPresenter.View {

    private val presenterFactory: PresenterFactory = PresenterFactoryCreator.createFactory()

    private val presenter: AppsChooserPresenter = presenterFactory.createAppsChooserPresenter(this)

    private lateinit var appsRecycler: RecyclerView
    private lateinit var appsAdapter: AppsChooserAdapter

    /**
     * Assigned in showApps after the adapter is built. The drag listener reads it only when a drag
     * starts, and by then it is set.
     */
    private lateinit var appTouchHelper: ItemTouchHelper

    override fun showApps(apps: List<ChoosableApp>) {
        appsAdapter = AppsChooserAdapter(requireContext(), apps, createAppActionListener(), createStartDragListener())
        appsRecycler.adapter = appsAdapter
        appTouchHelper = ItemTouchHelper(AppsItemTouchHelperCallback(appsAdapter)).also {
            it.attachToRecyclerView(appsRecycler)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_apps_chooser, container, false).apply {
            appsRecycler = findViewById(R.id.apps)
            appsRecycler.setHasFixedSize(true)
            appsRecycler.itemAnimator = DefaultItemAnimator()
            appsRecycler.clipToPadding = false
            appsRecycler.layoutManager = LinearLayoutManager(appsRecycler.context)
            // The callback is tied to the view lifecycle, so it is removed when the view is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, createBackPressedCallback())
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
            presenter.create()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun showAppDisabled(appId: String) {
        appsAdapter.moveAppToEnd(appId)
    }

    override fun showAppEnabled(appId: String) {
        appsAdapter.moveAppToCategory(appId)
    }

    override fun updateApp(app: ChoosableApp) {
        appsAdapter.updateApp(app)
    }

    private fun createAppActionListener() = object : AppsChooserAdapter.OnAppActionListener {
        override fun onAppSelected(appId: String) {
            presenter.toggleApp(appId)
        }

        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            // These are data indices from the adapter, not counting the headers.
            presenter.moveApp(fromPosition, toPosition)
        }
    }

    private fun createBackPressedCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun createStartDragListener() = object : StartDragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            appTouchHelper.startDrag(viewHolder)
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun finish() = activity?.finish()
}
