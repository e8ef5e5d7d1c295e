/*
 * Runs the mail folders drawer as a bottom sheet fragment, showing a folder list in a RecyclerView
 * plus a list of ad sections. onCreate builds the adapters, section views and analytics helper
 * from the host activity, and onCreateView wires them to the inflated layout. Loaded ad sections
 * reach sectionsAdapter through onAdsLoaded and applySections. They show at once if the sheet is
 * collapsed or expanded; otherwise a bottom-sheet callback handles them on a later state change.
 * Sheet state changes, list clicks and activity results are turned into analytics events or
 * navigation calls.
 */
package ru.pelraro.ui.fragments.mailbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.folder.chooser.FolderSectionView
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.LeelooMyTargetSectionsAdapter
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.HeaderHolder
import ru.pelraro.ui.fragments.view.CustomListView
import ru.pelraro.ui.mytarget.MyTargetAdsSectionView
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.utils.CastUtils

@AndroidEntryPoint
class FoldersDrawer : Hilt_FoldersDrawer(), AdapterView.OnItemClickListener, BaseFoldersHolder.OnFolderClickListener,
    MyTargetAdsListener, HeaderHolder.HeaderClickListener, ViewNavigator {

    private lateinit var dataManager: CommonDataManager
    internal lateinit var navigationResolver: NavDrawerResolver
    private lateinit var sectionsAdapter: LeelooMyTargetSectionsAdapter
    private lateinit var optionsAdapter: OptionsAdapter
    private lateinit var folderSectionView: FolderSectionView
    private lateinit var myTargetSectionView: MyTargetAdsSectionView
    internal lateinit var foldersAnalytic: FoldersAnalytic
    private lateinit var foldersRecycleView: RecyclerView
    private lateinit var myTargetListView: CustomListView
    /**
     * Set to true only in onAdsLoaded, when ad sections are applied while the sheet is collapsed
     * or expanded.
     */
    internal var sectionsVisible = false
    private var contentView: View? = null

    /**
     * Handles the options list, the handle view and state restore for accessibility.
     */
    private val accessibilityDelegate = FoldersDrawerAccessibilityDelegate()

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    /**
     * Pushes the ad sections into the shared adapter, then asks the folder list to lay out again
     * because the section count can change its height.
     */
    internal fun applySections(sections: List<MyTargetSection>?) {
        sectionsAdapter.setSections(sections)
        foldersRecycleView.requestLayout()
    }

    /**
     * Wraps sectionsAdapter as one section of optionsAdapter and uses the ad list as the empty
     * view of the folder section. It needs sectionsAdapter, optionsAdapter and folderSectionView
     * from onCreate.
     */
    private fun setupMyTargetList() {
        optionsAdapter.addSection(SectionedListAdapter.Section(sectionsAdapter))
        myTargetListView.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        myTargetListView.adapter = optionsAdapter
        myTargetListView.onItemClickListener = this
        folderSectionView.setEmptyView(myTargetListView)
    }

    /**
     * Reports back navigation as handled only while the fragment is attached. It then restarts the
     * app at ClearTaskActivity in a fresh task and finishes the current activity. When detached it
     * returns false and does nothing.
     */
    override fun canGoBack(): Boolean {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            val activity = activity
            activity?.startActivity(intent)
            activity?.finish()
            return true
        }
        return false
    }

    /**
     * If the sheet is collapsed or expanded, the sections are applied now. Either way a callback
     * is registered so that later sheet state changes are handled by the closure, which gets the
     * same section list.
     */
    override fun onAdsLoaded(sections: List<MyTargetSection>?) {
        if (isExpandedState(getCurrentState())) {
            sectionsVisible = true
            applySections(sections)
        }
        addBottomSheetCallback {
            onStateChanged(FoldersDrawerOnMyTargetAdsLoadedClosure1x1(this@FoldersDrawer, sections, this))
        }
    }

    /**
     * Does the same task reset as canGoBack but returns nothing. It is a no-op when the fragment
     * is not added.
     */
    override fun closeScreen() {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            val activity = activity
            activity?.startActivity(intent)
            activity?.finish()
        }
    }

    /**
     * requireActivity throws if there is no host. checkedCastTo requires the activity to implement
     * both FoldersFragmentListener and NavDrawerResolver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = CastUtils.checkedCastTo(requireActivity(), FoldersFragmentListener::class.java)
        val context = requireActivity()
        dataManager = CommonDataManager.from(context)
        navigationResolver = CastUtils.checkedCastTo(context, NavDrawerResolver::class.java)
        sectionsAdapter = LeelooMyTargetSectionsAdapter(context)
        optionsAdapter = OptionsAdapter(context)
        folderSectionView = FolderSectionView(navigationResolver, this, listener, this, this, accessor)
        myTargetSectionView = MyTargetAdsSectionView(this, this, presenterFactory, this)
        // Must come after sectionsAdapter and folderSectionView, which it takes as arguments.
        foldersAnalytic = FoldersAnalytic(context, sectionsAdapter, folderSectionView, dataManager, getAccessibilityErrorDelegate())
        myTargetListView = CustomListView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The super call inflates the view that holds R.id.folder_list. The recycler view has to
        // be bound before the options list setup and the accessibility delegate use it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        foldersRecycleView = view.findViewById(R.id.folder_list)
        folderSectionView.setupRecyclerView(foldersRecycleView)
        setupMyTargetList()
        foldersAnalytic.onFoldersVisible()
        folderSectionView.onPause()
        val adapter = folderSectionView.adapter
        // The delegate gets function references, so it reads the live sheet state and can expand
        // the sheet later.
        accessibilityDelegate.setupOptionsList(adapter, ::getCurrentState, foldersRecycleView, ::expand)
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    removeSheetCallback(this)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED && isAdded) {
                    foldersAnalytic.onDrawerOpened()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED && isAdded) {
                    foldersAnalytic.onDrawerExpanded()
                }
            }
        }
        accessibilityDelegate.initHandleView(view) { navigationResolver.closeDrawer() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        folderSectionView.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        folderSectionView.clearListener()
    }

    /**
     * Items are sent on by type. Banners update in place at their position, section items request
     * a slot by id and title, and any other item is ignored.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position)
        if (item is AppWallBanner) {
            myTargetSectionView.onBannerUpdated(sectionsAdapter, item, position)
        } else if (item is MyTargetSection) {
            myTargetSectionView.requestSlot(item.sectionId, item.title)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause passes true and resume passes false to the accessibility manager for this
        // fragment.
        accessibilityViewManager.setFragmentAccessibility(true, this)
    }

    override fun onResume() {
        super.onResume()
        accessibilityViewManager.setFragmentAccessibility(false, this)
    }

    override fun onStart() {
        super.onStart()
        myTargetSectionView.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restore is delayed by 300 ms after view creation. It has no effect while contentView is
        // null.
        view.postDelayed({ restoreAccessibility(savedInstanceState) }, 300)
    }

    /**
     * The callback is registered before closeDrawer is called, so it is already in place for the
     * state change that the close triggers.
     */
    override fun onHeaderClicked() {
        addBottomSheetCallback {
            onStateChanged(FoldersDrawerOnHeaderClickedClosure1x1(this@FoldersDrawer, this))
        }
        navigationResolver.closeDrawer()
    }

    override fun handleResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        // Only RESULT_OK with CLEAR_BIN or CLEAR_SPAM records an analytics event. Every result,
        // including cancelled ones, still reaches the super call.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                RequestCode.CLEAR_BIN -> foldersAnalytic.onClearBinClicked()
                RequestCode.CLEAR_SPAM -> foldersAnalytic.onClearSpamClicked()
                else -> {
                }
            }
            else -> {
            }
        }
        super.handleResult(requestCode, resultCode, data)
    }

    // True when the bottom sheet is collapsed or expanded
    fun isExpandedState(state: Int?): Boolean {
        // A null state gives false, and so does STATE_HIDDEN. For example, onAdsLoaded with
        // STATE_EXPANDED applies the sections, while with STATE_HIDDEN it only registers the
        // callback.
        return state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getLayoutResId(): Int = R.layout.fragment_folders_drawer

    override fun isDrawerOverlay(): Boolean {
        // The drawer acts as an overlay only when the resources report a two-pane layout.
        return SlideStackActivity.hasTwoPanes(resources)
    }

    override fun onFolderClick(folder: MailBoxFolderEntry) {
        // Folder taps from the recycler holders go straight to the section view, which does the
        // navigation.
        folderSectionView.openFolder(folder)
    }

    override fun isDrawerDimmed(): Boolean {
        return true
    }

    override val drawerType: DrawerType
        get() = DrawerType.Folders

    private fun restoreAccessibility(savedInstanceState: Bundle?) {
        // Does nothing when contentView is null. Otherwise the saved bundle is handed to the
        // delegate, which may receive null on first creation.
        contentView?.let { accessibilityDelegate.restoreState(it, savedInstanceState) }
    }
}
