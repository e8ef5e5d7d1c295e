/*
 * Android-side view for the Marusia settings entry. attach adds a one-item account settings
 * section whose click goes to the presenter. The presenter's callbacks then show or hide that
 * section, open the app through the portal kit, report errors, or toggle a progress dialog.
 * showSection and hideSection do nothing until attach has run, since they return quietly while no
 * section exists.
 */
package ru.pelraro.marusia

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.portal.kit.PortalKitHelper
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.dialogs.CircleProgressDialogFragment
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.util.reporter.AppReporter

class MarusiaView(private val activity: FragmentActivity,
                  presenterFactory: PresenterFactory) : MarusiaPresenter.View {

    /**
     * The presenter subscribes while it is being built, so callbacks can arrive before attach;
     * this is why the section methods tolerate nulls.
     */
    private val presenter = presenterFactory.createMarusiaPresenter(this)

    private var sectionHolder: SectionHolder? = null

    private var accountSettingsSection: AccountSettingsSection? = null

    override fun showError(msg: Int) {
        AppReporter.getInstance(activity)
                .createBuilder()
                .withMessage(msg)
                .asError()
                .show()
    }

    private var progressDialog: DialogFragment? = null

    override fun showSection() {
        val section = accountSettingsSection ?: return
        sectionHolder?.showSection(section)
    }

    override fun hideSection() {
        val section = accountSettingsSection ?: return
        sectionHolder?.hideSection(section)
    }

    override fun openApp() {
        val appId = activity.getString(R.string.marusia_module_adapter_id)
        PortalKitHelper.startApp(activity, appId)
    }

    fun attach(sectionHolder: SectionHolder) {
        if (progressDialog == null) {
            // Reuses a dialog already registered under the tag, so it can still be found and
            // dismissed.
            progressDialog = activity.supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment
        }
        this.sectionHolder = sectionHolder
        val section = AccountSettingsSection(activity, listOf(OptionItemInfoFactoryCreator.createFactory(activity)
                .createMarusiaItem { presenter.onClick() }))
        accountSettingsSection = section
        sectionHolder.addSection(section)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // Creates the dialog lazily on the first show that finds none.
            progressDialog ?: run { progressDialog = CircleProgressDialogFragment() }
            // Adding a fragment that is already added throws, so repeated show calls only add it
            // once.
            if (!(progressDialog!!.isAdded))
                activity.supportFragmentManager.beginTransaction()
                        .add(progressDialog!!, PROGRESS_DIALOG_TAG)
                        .commit()
        } else {
            // The reference is kept after dismissing, so a later show reuses the same instance.
            progressDialog?.dismiss()
        }
    }

    companion object {
        /**
         * Shared by the lookup in attach and the add in showProgress; they must match for an
         * existing dialog to be found.
         */
        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
    }
}
