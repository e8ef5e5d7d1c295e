/*
 * Registration tab that shows or hides a child-account tooltip based on the entered birthday.
 * Birthday edits go to TabDefaultRegViewModel, and its interactor state comes back through
 * setChildTooltipVisible. The tooltip's create button switches the host pager to the CHILD_REG tab
 * and carries this tab's known field values. onViewCreated sets up the host, the tooltip view, the
 * view model and the watcher, in that order.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.march.viewmodel.fragmentViewModel
import ru.pelraro.registration.request.SocialAuthKnownFields.KnownFieldValues
import ru.pelraro.ui.fragments.RegistrationLibverifyFragment
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.TabType
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.ViewPagerHost
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract.ViewPagerTab
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.parseToCalendar

@LogConfig(logTag = "TabDefaultRegFragment", logLevel = Level.D)
class TabDefaultRegFragment : RegistrationLibverifyFragment(), ViewPagerTab, TabDefaultRegViewModel.View {

    /**
     * Resolved in onViewCreated; while it is null, the tooltip's create button only logs and
     * reports analytics.
     */
    private var viewPagerHost: ViewPagerHost? = null
    private var viewModel: TabDefaultRegViewModel? = null
    private var tooltipView: View? = null

    /**
     * Every edit to mBirthDay parses the whole text to a Calendar and hands it to the view model;
     * the safe call drops edits made before the view model is set.
     */
    private fun setupBirthDayWatcher() {
        mBirthDay?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel?.onBirthdayChanged(s.toString().parseToCalendar())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * The fields collected from this tab travel with the switch to CHILD_REG; the clicked view is
     * not used.
     */
    private fun onChildTooltipCreateClicked(fragment: TabDefaultRegFragment, v: View) {
        log.d("Create child mail from tooltip clicked")
        fragment.getAnalytics().onClickChildTooltipCreate()
        viewPagerHost?.moveToTab(TabType.CHILD_REG, fragment.collectKnownFields().fieldValues)
    }

    /**
     * Uses the ViewPagerTab implementation rather than one inherited from
     * RegistrationLibverifyFragment.
     */
    override fun applyData(values: KnownFieldValues) {
        super<ViewPagerTab>.applyData(values)
    }

    /**
     * Called from the view model's state binding; GONE removes the tooltip from layout rather than
     * leaving blank space.
     */
    override fun setChildTooltipVisible(isVisible: Boolean) {
        getAnalytics().onShowChildTooltip()
        tooltipView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(
        view: View,
        saveInstanceState: Bundle?
    ) {
        super.onViewCreated(view, saveInstanceState)
        viewPagerHost = TabsRegContract.resolveHost(this)
        // Looked up before the view model is obtained, so a visibility callback from its state has
        // a view to change.
        tooltipView = view.findViewById(R.id.child_reg_tooltip)
        viewModel = fragmentViewModel(TabDefaultRegViewModel::class.java, this)
        // Installed after viewModel is assigned, so the first edits already reach it.
        setupBirthDayWatcher()
        view.findViewById<TextView>(R.id.create_btn).setOnClickListener {
            onChildTooltipCreateClicked(this, it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.reg_default_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Emptied whenever the view is destroyed.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    companion object {

        private val log = Log.getLog(TabDefaultRegFragment::class.java)

        /**
         * Packs tabPosition and tabTypeTag into the fragment's arguments through
         * TabsRegContract.createArguments.
         */
        fun newInstance(tabPosition: Int, tabTypeTag: String): TabDefaultRegFragment {
            val bundle = TabsRegContract.createArguments(
                tabPosition,
                tabTypeTag
            )
            return TabDefaultRegFragment().apply {
                arguments = bundle
            }
        }
    }
}
