package ru.pelraro.ui.fragments.settings.notifications.portal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import com.fly.app.mail.R
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment

/**
 * Notification settings of one portal app: a switch for the app's notifications and one
 * checkbox per notification tag the app declares. Tags are only editable while notifications
 * are on.
 */
class PortalAppNotificationsFragment : AbstractAccessFragment(), PortalAppNotificationsPresenter.View {

    private var presenter: PortalAppNotificationsPresenter? = null
    private var enabledSwitch: SwitchCompat? = null
    private var tagsContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = resources.getDimensionPixelSize(R.dimen.portal_app_notifications_padding)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        enabledSwitch = SwitchCompat(context).apply {
            setText(R.string.mapp_set_notif)
            content.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        tagsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            content.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = PortalKit.appsRepository.getAppAdapters()[getAppId()] as? TabAppAdapter
        if (app == null) {
            activity?.finish()
            return
        }
        // The presenter shows the tags from its constructor, so the views exist before it.
        val createdPresenter = presenterFactory.createPortalAppNotificationsPresenter(this, app)
        presenter = createdPresenter
        enabledSwitch?.setOnCheckedChangeListener { _, isChecked -> createdPresenter.setNotificationsEnabled(isChecked) }
    }

    override fun onDestroyView() {
        enabledSwitch = null
        tagsContainer = null
        presenter = null
        super.onDestroyView()
    }

    override fun showNotificationsEnabled(enable: Boolean) {
        enabledSwitch?.isChecked = enable
        tagsContainer?.let { container ->
            for (i in 0 until container.childCount) {
                container.getChildAt(i).isEnabled = enable
            }
        }
    }

    override fun showTags(tags: List<PortalAppNotificationsPresenter.TagModel>, areNotificationsEnabled: Boolean) {
        val container = tagsContainer ?: return
        container.removeAllViews()
        tags.forEach { model ->
            val checkBox = CheckBox(container.context).apply {
                text = model.tag.getTitle(context)
                isChecked = model.isChecked
                isEnabled = areNotificationsEnabled
                setOnCheckedChangeListener { _, isChecked -> presenter?.setTagEnabled(model.tag, isChecked) }
            }
            container.addView(checkBox)
        }
        enabledSwitch?.isChecked = areNotificationsEnabled
    }

    private fun getAppId(): String = requireArguments().getString(ARG_APP_ID) ?: error("app id is missing")

    companion object {
        private const val ARG_APP_ID = "app_id"

        @JvmStatic
        fun create(appId: String): PortalAppNotificationsFragment = PortalAppNotificationsFragment().apply {
            arguments = Bundle().apply { putString(ARG_APP_ID, appId) }
        }
    }
}
