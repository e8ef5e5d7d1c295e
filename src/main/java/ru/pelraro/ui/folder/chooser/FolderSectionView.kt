/*
 * Drives the folder list in a navigation drawer. It owns the multi-holder adapter and gets the
 * folder chooser view model through the fragment, passing itself as the view and the access
 * invoker as data. Incoming folder states are mapped to header items and folder entries under a
 * leading header that shows the active login. Folder clicks go to the view model, whose selection
 * event notifies the listener and closes the drawer. The clean button on spam or trash opens a
 * confirmation dialog targeted back at the fragment.
 */
package ru.pelraro.ui.folder.chooser

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.EnumHolderType
import ru.pelraro.logic.content.HolderType
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.MailBoxFolderEntryImpl
import ru.pelraro.march.viewmodel.fragmentViewModelWithData
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.dialogs.CleanConfirmDialog
import ru.pelraro.ui.fragments.adapter.folders.MultiHoldersAdapter
import ru.pelraro.ui.fragments.adapter.folders.holders.FolderHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.HeaderHolder
import ru.pelraro.ui.fragments.adapter.folders.itemdecorators.HeaderItemDecoration

class FolderSectionView(
    private val navigationResolver: NavDrawerResolver,
    private val navigator: ViewNavigator,
    private var listener: FoldersFragmentListener?,
    private val fragment: Fragment,
    private val headerListener: HeaderHolder.HeaderClickListener,
    accessor: InteractorAccessInvoker
) : FolderHolder.FolderCleanButtonPressedListener, FolderChooserViewModel.View {

    val adapter: MultiHoldersAdapter = MultiHoldersAdapter(fragment.getString(R.string.acs_folder))
    /**
     * The analytics object reads the adapter, so it must be built after it; property initializers
     * run in order.
     */
    private val mAnalytics: FolderChooserAnalytic =
        FolderChooserAnalytic(adapter, fragment.requireContext())

    /**
     * requireContext above throws unless the fragment is attached to a context, so this view must
     * be built after attachment.
     */
    private val mViewModel = fragment.fragmentViewModelWithData(
        FolderChooserViewModel::class.java,
        this,
        accessor
    )


    private fun showClearBinDialog(trashId: Long) {
        val dialog = CleanConfirmDialog.newInstance(trashId)
        // The request code lets the fragment tell a bin-clear result from a spam-clear one, since
        // both use the same dialog and tag.
        dialog.setTargetFragmentWithCode(fragment, RequestCode.CLEAR_BIN)
        // commitAllowingStateLoss lets the dialog be added even after state is saved, at the cost
        // of losing it on restore.
        fragment.parentFragmentManager.beginTransaction()
            .add(dialog, "CleanConfirmDialog")
            .commitAllowingStateLoss()
    }

    private fun showClearSpamDialog(spamId: Long) {
        val dialog = CleanConfirmDialog.newInstance(spamId)
        dialog.setTargetFragmentWithCode(fragment, RequestCode.CLEAR_SPAM)
        fragment.parentFragmentManager.beginTransaction()
            .add(dialog, "CleanConfirmDialog")
            .commitAllowingStateLoss()
    }

    override fun showFolders(activeLogin: String, folders: List<MailBoxFolder>) {
        val model = folders.map {
            // Folders marked as headers become plain header items carrying only their name; all
            // others keep their full fields.
            if (it.holderType == EnumHolderType.HEADER) {
                HeaderHolder.HeaderItem(it.name)
            } else {
                MailBoxFolderEntryImpl(
                    it.id,
                    it.name,
                    it.isSubFolder,
                    it.messagesCount,
                    it.isAccessRestricted,
                    it.unreadMessagesCount,
                    it.nestingLevel,
                    it.isArchive,
                    it.holderType,
                    it.isShared,
                    it.folderType,
                    it.shareType
                )
            }
        }
        mAnalytics.reportMetaFolders()
        val data = mutableListOf<HolderType>()
        // The login header always comes first, so the adapter list has one item more than the
        // folder list.
        data.add(HeaderHolder.HeaderItem(activeLogin))
        data.addAll(model)
        adapter.submitList(data)
    }

    override fun onFolderSelected(folderId: Long) {
        listener?.onFolderSelected(folderId)
        navigationResolver.closeDrawer()
    }

    fun setupRecyclerView(foldersRecycleView: RecyclerView) {
        foldersRecycleView.layoutManager = LinearLayoutManager(fragment.requireContext())
        foldersRecycleView.adapter = adapter
        adapter.registerHolderListener(EnumHolderType.FOLDER, this)
        adapter.registerHolderListener(EnumHolderType.HEADER, headerListener)
        foldersRecycleView.addItemDecoration(HeaderItemDecoration(foldersRecycleView))
    }


    override fun onCleanButtonPressed(folder: MailBoxFolderEntry) {
        when {
            // Spam is checked by id and trash by the entry; other folders ignore the button.
            ContextualMailBoxFolder.isSpam(folder.id) -> showClearSpamDialog(folder.id)
            ContextualMailBoxFolder.isTrash(folder) -> showClearBinDialog(folder.id)
        }
    }

    override fun onFolderClicked(folder: MailBoxFolderEntry) {
        mViewModel.onFolderClick(folder.id)
    }

    fun setEmptyView(view: android.view.View?) {
        adapter.bindView(view)
    }

    fun onResume() {
        mAnalytics.stop()
    }

    fun onPause() {
        mAnalytics.start()
    }

    fun getItemCount(): Int = adapter.itemCount

    /**
     * With the listener cleared, later selections still close the drawer but notify no one.
     */
    fun clearListener() {
        listener = null
    }

    fun openFolder(folder: MailBoxFolderEntry) {
        mViewModel.onFolderClick(folder.id)
    }

    companion object
}
