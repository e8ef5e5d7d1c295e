/*
 * Screen for choosing a parent account from a list, or for going to log in with another email.
 * onViewCreated binds views, builds the adapter and sets up the other-email button. Only then does
 * it obtain the view model, whose showAccounts calls fill the adapter. Picking a row selects the
 * account through the view model and pops this fragment off the back stack; toolbar and hardware
 * back also pop it.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.march.viewmodel.fragmentViewModel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logTag = "ParentChoiceFragment", logLevel = Level.D)
class ParentChoiceFragment : Hilt_ParentChoiceFragment(),
        ParentChoiceAdapter.BindParentClickListener, ParentChoiceViewModel.ParentChoiceView,
        BaseToolbarActivity.OnBackPressedCallback {

    /**
     * Injected by Hilt before the view is created, so setupRecycler can use it.
     */
    @Inject lateinit var imageLoaderRepository: ImageLoaderRepository

    @Inject lateinit var analytics: MailAppAnalytics

    private lateinit var recyclerView: RecyclerView
    private lateinit var anotherEmailButton: Button
    private lateinit var viewModel: ParentChoiceViewModel
    private lateinit var adapter: ParentChoiceAdapter

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.parent_list_recycler)
        anotherEmailButton = view.findViewById(R.id.another_email_button)
    }
    /**
     * The intent resolves only among this app's components. CLEAR_TOP with SINGLE_TOP means an
     * existing matching activity in the task is brought forward and given the intent, instead of a
     * new one being stacked.
     */
    private fun onAnotherEmailClicked(fragment: ParentChoiceFragment, view: View) {
        log.d("Bound another email clicked")
        val sendIntent = Intent()
        sendIntent.action = "ru.pelraro.auth.LOGIN"
        sendIntent.setPackage(fragment.requireActivity().packageName)
        sendIntent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        sendIntent.addFlags(FLAG_ACTIVITY_SINGLE_TOP)
        fragment.analytics.onClickParentChoiceBindAnother()
        fragment.startActivity(sendIntent)
    }

    private fun setupRecycler() {
        adapter = ParentChoiceAdapter(imageLoaderRepository)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.setBindParentClickListener(this)
    }

    private fun setupViewModel() {
        viewModel = fragmentViewModel(ParentChoiceViewModel::class.java, this)
        viewModel.onCreateView()
    }

    /**
     * Selects the account, then leaves the screen; popBackStack is queued rather than run
     * immediately.
     */
    override fun onParentSelected(email: String) {
        log.d("Bind parent mail = $email")
        viewModel.selectAccount(email)
        requireActivity().supportFragmentManager.popBackStack()
        analytics.onClickParentChoiceBind()
    }

    override fun showAccounts(list: List<String>) {
        log.d("showAccounts = $list")
        adapter.updateEmails(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.parent_choice, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The lateinit views bound here are used by the next two setup calls, and reading them
        // earlier would throw.
        bindViews(view)
        setupRecycler()
        setupAnotherEmailButton()
        // Last, because the view model may call showAccounts, which needs the adapter from
        // setupRecycler.
        setupViewModel()
    }

    private fun setupAnotherEmailButton() {
        anotherEmailButton.setOnClickListener {
            onAnotherEmailClicked(this, it)
        }
    }

    /**
     * Returning true tells the toolbar activity that the back press was handled here, after
     * popping this fragment.
     */
    override fun consumeToolbarBack(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    /**
     * Same as the toolbar case, for the hardware back key.
     */
    override fun consumeHardwareBack(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    /**
     * Emptied in onDestroyView through clearViewCache.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {

        private val log = Log.getLog(ParentChoiceFragment::class.java)

        @JvmStatic
        fun newInstance() = ParentChoiceFragment()
    }
}
