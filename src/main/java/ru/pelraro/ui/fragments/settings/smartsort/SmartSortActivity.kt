/*
 * Hosts the smart-sort settings screen and acts as the snackbar updater for it, forwarding every
 * SnackbarUpdater call to a MailSnackbarUpdaterImpl bound to the layout's coordinator. onCreate
 * must run first, because it inflates the layout, builds that delegate and adds the fragment.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl

class SmartSortActivity: BaseMailActivity(), SnackbarUpdater {

    /**
     * Assigned in onCreate. Any snackbar call made before then throws, because the property is not
     * yet initialized.
     */
    private lateinit var snackbarUpdater: SnackbarUpdater

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.smart_sort_activity)
        snackbarUpdater = MailSnackbarUpdaterImpl(
            findViewById<ViewGroup>(R.id.coordinator_layout),
            LayoutInflater.from(this),
            this
        )
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another here would stack a duplicate.
        if (saveInstanceState == null) {
            replaceFragment(R.id.fragment_container, SmartSortFragment.newInstance())
        }
    }

    override fun replace(
        oldState: SnackbarParams,
        newState: SnackbarParams
    ) {
        snackbarUpdater.replace(oldState, newState)
    }

    /**
     * Reports true whatever the delegate returns.
     */
    override fun showParams(params: SnackbarParams): Boolean {
        snackbarUpdater.showParams(params)
        return true
    }

    override fun dismiss(params: SnackbarParams) {
        snackbarUpdater.dismiss(params)
    }
}
