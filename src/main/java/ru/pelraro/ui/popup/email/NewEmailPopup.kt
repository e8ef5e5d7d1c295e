/*
 * Builds and shows a popup of contacts, optional actions and a write-email button, acting as the
 * view for NewEmailPopupPresenter. Every row click is forwarded to the presenter, which calls back
 * into showPopup, updateContacts, openComposer and the other view methods. The content is a
 * ScrollView wrapping a vertical LinearLayout that is rebuilt from scratch on each show or update.
 * Only the first row added gets extra top padding, and the last sorted action gets extra bottom
 * padding. showAnchored stores the anchor, offset and bottom bar and hands the saved shown flag to
 * the presenter, and saveState writes that flag under a single Bundle key.
 */
package ru.pelraro.ui.popup.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.fly.app.mail.R

import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.portal.kit.TodoNavigator
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView
import ru.pelraro.ui.popup.CustomPopupWindow
import ru.pelraro.ui.popup.PopupContract
import ru.pelraro.ui.popup.PopupOwnerDelegate
import ru.pelraro.ui.popup.PopupOwnerListener
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.getViewRect

/**
 * The onShown and onDismissed callbacks receive whether animation was used; ownerDelegate only
 * registers this popup as a listener during construction.
 */
@LogConfig(logTag = "NewEmailPopup", logLevel = Level.D)
class NewEmailPopup(
        context: Context,
        presenterFactory: PresenterFactory,
        private val onShown: ((withAnimation: Boolean) -> Unit)?,
        private val onDismissed: ((withAnimation: Boolean) -> Unit)?,
        ownerDelegate: PopupOwnerDelegate,
        private val snackbarUpdater: SnackbarUpdater
) : CustomPopupWindow(context), NewEmailPopupPresenter.View, PopupOwnerListener {
    companion object {
        /**
         * Key built from the class name, so the shown flag does not clash with other entries in
         * the same Bundle; saveState writes it and showAnchored reads it.
         */
        private val shownExtraKey = "${NewEmailPopup::class.java.name}_is_shown_extra"
    }

    init {
        // Subscribes to owner events. This runs before the presenter property below is set,
        // because init blocks and property initializers run in declaration order.
        ownerDelegate.addListener(this)
    }

    /**
     * The presenter gets this popup as its view, so click handlers and presenter callbacks both
     * pass through it.
     */
    private val presenter: NewEmailPopupPresenter = presenterFactory.createNewEmailPopupPresenter(this)
    private val configurationRepository: ConfigurationRepository = ConfigurationRepository.from(context)

    private fun applyLinePadding(line: View) {
        val top = getDimenPixelSize(R.dimen.new_email_popup_padding_top)
        line.layoutParams = LinearLayout.LayoutParams(
                getDimenPixelSize(R.dimen.new_email_popup_width),
                top + getDimenPixelSize(R.dimen.new_email_popup_line_height)
        )
        line.setPadding(line.paddingLeft, top, line.paddingRight, line.paddingBottom)
    }

    /**
     * Builds the call row. When isBottom, the height grows by the bottom padding dimension and
     * that amount becomes bottom padding. When isTop, applyLinePadding runs afterwards and its
     * layout params replace the ones set here, while the bottom padding stays.
     */
    private fun createCallItem(root: ViewGroup, isTop: Boolean, isBottom: Boolean): View {
        val bottom = if (isBottom) getDimenPixelSize(R.dimen.new_email_popup_email_to_myself_padding_bottom) else 0
        val callItem = createActionItem(
                root = root,
                titleRes = R.string.new_email_popup_create_call,
                drawableRes = R.drawable.ic_create_call,
                id = R.id.new_email_popup_create_call_button
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    bottom + getDimenPixelSize(R.dimen.new_email_popup_line_height)
            )
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }

        callItem.setOnClickListener { presenter.onCreateCallClicked() }
        if (isTop) {
            applyLinePadding(callItem)
        }

        return callItem
    }

    /**
     * Same sizing rules as createCallItem, for the new-event row; clicks go to the presenter's
     * new-event handler.
     */
    private fun createNewEventItem(root: ViewGroup, isTop: Boolean, isBottom: Boolean): View {
        val bottom = if (isBottom) getDimenPixelSize(R.dimen.new_email_popup_email_to_myself_padding_bottom) else 0
        val newEventItem = createActionItem(
                root = root,
                titleRes = R.string.new_email_popup_calendar_create_new_event,
                drawableRes = R.drawable.ic_create_meeting,
                id = R.id.new_email_popup_create_new_event_button
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    bottom + getDimenPixelSize(R.dimen.new_email_popup_line_height)
            )
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }

        newEventItem.setOnClickListener { presenter.onCreateNewEventClicked() }
        if (isTop) {
            applyLinePadding(newEventItem)
        }

        return newEventItem
    }

    /**
     * Same sizing rules as createCallItem, for the new-task row; clicks go to the presenter's
     * new-task handler.
     */
    private fun createNewTaskItem(root: ViewGroup, isTop: Boolean, isBottom: Boolean): View {
        val bottom = if (isBottom) getDimenPixelSize(R.dimen.new_email_popup_email_to_myself_padding_bottom) else 0
        val newTaskItem = createActionItem(
                root = root,
                titleRes = R.string.new_email_popup_create_new_task,
                drawableRes = R.drawable.ic_create_task,
                id = R.id.new_email_popup_create_new_task_button
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    bottom + getDimenPixelSize(R.dimen.new_email_popup_line_height)
            )
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }

        newTaskItem.setOnClickListener { presenter.onCreateNewTaskClicked() }
        if (isTop) applyLinePadding(newTaskItem)

        return newTaskItem
    }

    /**
     * Full-width line separating contact rows from action rows; its height comes from the primary
     * divider dimension.
     */
    private fun createDividerView(): View {
        return View(context).apply {
            setBackgroundColor(getColor(R.color.divider))
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, getDimenPixelSize(R.dimen.divider_primary))
        }
    }

    /**
     * Same sizing rules as createCallItem, for the email-to-myself row; clicks go to the
     * presenter's email-to-myself handler.
     */
    private fun createEmailToMyselfItem(root: ViewGroup, isTop: Boolean, isBottom: Boolean): View {
        val bottom = if (isBottom) getDimenPixelSize(R.dimen.new_email_popup_email_to_myself_padding_bottom) else 0
        val emailToMyselfButton = createActionItem(
                root = root,
                titleRes = R.string.new_email_popup_write_to_myself,
                drawableRes = R.drawable.ic_email_to_myself_circle,
                id = R.id.new_email_popup_email_to_myself_button
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    bottom + getDimenPixelSize(R.dimen.new_email_popup_line_height)
            )

            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }

        emailToMyselfButton.setOnClickListener { presenter.onEmailToMyselfClicked() }
        if (isTop) {
            applyLinePadding(emailToMyselfButton)
        }

        return emailToMyselfButton
    }

    /**
     * Adds rows in this order from top to bottom: contacts, a divider if there are contacts, the
     * chosen actions sorted by position, and the write-email button. hasMoreElements records
     * whether any row has been added yet, so only the first row added receives top padding.
     */
    private fun createLinearLayout(contacts: List<ContactModel>, actions: Set<Actions>): View {
        return LinearLayout(context).apply {
            var hasMoreElements = false
            orientation = LinearLayout.VERTICAL
            id = R.id.new_email_popup_linear_container
            // The container's tag holds the contacts' display names in input order.
            tag = ArrayList<String>(contacts.size).apply {
                contacts.forEach { add(it.displayName) }
            }

            // Each contact is inserted at the top, so the last contact ends up as the topmost line
            contacts.forEachIndexed { index, contactModel ->
                addView(
                        createContactView(contactModel, this, index, index == contacts.size - 1),
                        0
                )

                hasMoreElements = true
            }

            // The divider only separates contacts from actions, so it is left out when the contact
            // list is empty.
            if (contacts.isNotEmpty()) {
                addView(createDividerView())
            }

            // Sorting uses the position field rather than set order, so a full set shows event,
            // task, call, then email to myself. Only the last sorted action gets bottom padding,
            // and the first gets top padding only when there were no contacts.
            val sortedActions = actions.sortedBy { it.position }
            sortedActions.forEachIndexed { index, it ->
                when (it) {
                    Actions.EMAIL_TO_MYSELF -> {
                        addView(createEmailToMyselfItem(this, !hasMoreElements, index == sortedActions.lastIndex))
                        hasMoreElements = true
                    }
                    Actions.CREATE_CALL -> {
                        addView(createCallItem(this, !hasMoreElements, index == sortedActions.lastIndex))
                        hasMoreElements = true
                    }
                    Actions.CREATE_NEW_EVENT -> {
                        addView(createNewEventItem(this, !hasMoreElements, index == sortedActions.lastIndex))
                        hasMoreElements = true
                    }
                    Actions.CREATE_NEW_TASK -> {
                        addView(createNewTaskItem(this, !hasMoreElements, index == sortedActions.lastIndex))
                        hasMoreElements = true
                    }
                }
            }

            // The write-email button always closes the list, and it is the top row only when there
            // were no contacts and no actions.
            addView(createWriteEmailButton(this, !hasMoreElements))
        }
    }

    /**
     * Inflates one row without attaching it (root only supplies layout params) and makes it
     * clickable and focusable. It then applies whichever optional title, title colour, icon and id
     * were passed. A title also becomes the content description and marks the row as a button for
     * accessibility. Contact rows pass none of these and fill in their name and image themselves.
     */
    private fun createActionItem(
            root: ViewGroup,
            @StringRes titleRes: Int? = null,
            @ColorRes titleColorId: Int? = null,
            @DrawableRes drawableRes: Int? = null,
            id: Int? = null
    ): View =
            LayoutInflater.from(context).inflate(R.layout.new_email_popup_item, root, false).apply {
                isClickable = true
                isFocusable = true

                val nameView = findViewById<TextView>(R.id.name)
                titleRes?.let {
                    val title = context.getString(titleRes)
                    nameView.text = title
                    contentDescription = title
                    AccessibilityUtils.setAccessibilityRole(this, Button::class.java)
                }
                titleColorId?.let { nameView.setTextColor(getColor(it)) }
                drawableRes?.let { findViewById<ImageView>(R.id.image).setImageResource(it) }
                id?.let { this.id = it }
            }

    private fun createScrollView(contacts: List<ContactModel>, actions: Set<Actions>): View {
        return ScrollView(context).apply {
            id = R.id.new_email_popup_scrollview
            addView(createLinearLayout(contacts, actions))
        }
    }

    /**
     * The primary button uses inverse text on a contrast ripple background. It takes no isBottom
     * flag because it is always the last row.
     */
    private fun createWriteEmailButton(root: ViewGroup, isTop: Boolean): View {
        val writeEmailButton = createActionItem(
                root = root,
                titleRes = R.string.new_email_popup_write_email,
                titleColorId = R.color.text_inverse,
                id = R.id.new_email_popup_write_email_button
        ).apply {
            setBackgroundResource(R.drawable.contrast_primary_ripple)
        }

        writeEmailButton.setOnClickListener {
            presenter.onWriteNewEmailClicked()
        }

        if (isTop) {
            applyLinePadding(writeEmailButton)
        }

        // Sets a zero corner radius and CENTER scaling, so the new-email drawable is drawn square
        // and unscaled in the row's image view.
        writeEmailButton.findViewById<AppCompatRoundedImageView>(R.id.image).apply {
            setCornerRadius(0f)
            scaleType = ImageView.ScaleType.CENTER

            val drawable = ContextCompat.getDrawable(context, R.drawable.new_email_btn)
            setImageDrawable(drawable)
        }

        return writeEmailButton
    }

    /**
     * Contact row: a click reports the contact and its index in the input list to the presenter.
     * The avatar is loaded by email, with the display name passed to the loader. isTop is true for
     * the last contact, which createLinearLayout inserts at the top.
     */
    private fun createContactView(
            contact: ContactModel,
            root: ViewGroup,
            index: Int,
            isTop: Boolean
    ): View =
            createActionItem(root).apply {
                setOnClickListener { presenter.onContactClicked(contact, index) }
                if (isTop) applyLinePadding(this)

                val photo = findViewById<ImageView>(R.id.image)
                Locator.from(context).locate(ImageLoaderRepository::class.java)
                        .createAvatarLoader(contact.email)
                        .loadAvatar(photo, contact.displayName, context, null)

                findViewById<TextView>(R.id.name).text = contact.displayName
                contentDescription = "${context.getString(R.string.accessibility_contact_pattern)} ${contact.displayName}"
            }

    /**
     * When the owner reports this event, a popup still on screen is dismissed at once without
     * animation.
     */
    override fun onShown() {
        if (isPopupShowing()) {
            requestDismiss(false)
        }
    }

    /**
     * Repeated calls are ignored while the popup is showing. Otherwise fresh content is built, and
     * the animation choice is recorded before showAtLocation so the window shows with it. The same
     * flag is then passed to the onShown callback.
     */
    override fun showPopup(contacts: List<ContactModel>, actions: Set<NewEmailPopup.Actions>, animate: Boolean) {
        if (isPopupShowing()) {
            return
        }

        contentView = createScrollView(contacts, actions)
        animatePopup = animate
        showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0)
        onShown?.invoke(animate)
    }

    /**
     * Ignores a second request while a dismissal is already running. animateDismiss is set before
     * dismiss() so the dismissal uses the requested animation.
     */
    override fun requestDismiss(animateDismissal: Boolean) {
        if (isDismissing) {
            return
        }

        animateDismiss = animateDismissal
        dismiss()
    }

    /**
     * Works only while showing, because it swaps the rows inside the existing window instead of
     * showing a new one.
     */
    override fun updateContacts(contacts: List<ContactModel>, actions: Set<Actions>) {
        if (!isPopupShowing()) return

        // Walks two levels into the content view to reach the container to clear; the new
        // LinearLayout is then added there.
        val oldContainer = (contentView as ViewGroup)
                .getChildAt(0)
                .let { it as ViewGroup }
                .getChildAt(0)
                .let { it as ViewGroup }
                .apply {
                    removeAllViews()
                }

        val newContainer = createLinearLayout(contacts, actions)
        oldContainer.addView(newContainer)
        // Waits until the new rows are laid out, removes itself so it runs only once, and then
        // lays the popup out again against the anchor's current rectangle; with no anchor nothing
        // is laid out again.
        newContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                newContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                anchorView?.let { getViewRect(it) }?.let { rect ->
                    layoutPopup(rect, false)
                }
            }
        })
    }

    /**
     * Back is consumed only while the popup shows: the cancel is reported and the popup is
     * dismissed with animation. Otherwise it returns false so the owner handles back.
     */
    override fun onBackPressed(): Boolean =
            if (isPopupShowing()) {
                onBackButtonClicked()
                true
            } else {
                false
            }

    /**
     * Stores what layout needs (anchor, vertical margin, bottom bar) before the presenter decides
     * to show. Showing is required only when a saved state exists and saveState stored true there,
     * so a fresh start passes false.
     */
    fun showAnchored(anchorView: View, marginAboveAnchorView: Int, bottomBar: View, savedInstanceState: Bundle?) {
        this.anchorView = anchorView
        this.verticalOffset = marginAboveAnchorView
        this.bottomBarView = bottomBar
        presenter.setShowingRequired(savedInstanceState != null && savedInstanceState.getBoolean(shownExtraKey))
    }

    /**
     * Starts SharingActivity with an ACTION_SEND intent from WriteActivity, tagged with how the
     * composer was reached. A non-null targetEmail becomes the single recipient in EXTRA_EMAIL;
     * null opens the composer with no recipient.
     */
    override fun openComposer(targetEmail: String?, way: WayToOpenNewEmail) {
        WriteActivity.createIntentForAction(context, Intent.ACTION_SEND)
                .setClass(context, SharingActivity::class.java)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .also { WriteActivity.putWayToOpenExtra(it, way) }
                .apply {
                    if (targetEmail != null) {
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(targetEmail))
                    }
                }
                .also { context.startActivity(it) }
    }

    /**
     * Errors are shown as a snackbar through the shared updater, outside the popup.
     */
    override fun showErrorMessage(@StringRes stringRes: Int) {
        val params = SnackbarParams()
                .setMessage(getString(stringRes))
        snackbarUpdater.showParams(params)
    }

    override fun startCall() {
        CallsActivity.start(context)
    }

    /**
     * Each touch kind reports its own cancel way, so the presenter can tell the anchor, the fade
     * area and the allowed zone apart.
     */
    override fun onInsideTouch() {
        presenter.onCancel(PopupContract.CancelWay.ANCHOR_VIEW_CLICKED)
    }

    override fun onDismissed(withAnimation: Boolean) {
        onDismissed?.invoke(withAnimation)
    }

    override fun onOutsideClick() {
        presenter.onCancel(PopupContract.CancelWay.FADE_CLICKED)
    }

    override fun onOutsideTouch() {
        presenter.onCancel(PopupContract.CancelWay.ALLOWED_ZONE_CLICKED)
    }

    override fun openNewTask() {
        TodoNavigator.openNewTask()
    }

    /**
     * Posting to the main handler runs the scroll after the current layout pass. The scroll goes
     * to the bottom, where the write-email button sits.
     */
    override fun onPopupLayout() {
        mainHandler.post {
            (contentView as ViewGroup).getChildAt(0)
                    .let { it as ViewGroup }
                    .getChildAt(0)
                    .let { it as ScrollView }
                    .fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun openCalendarCreateEvent() {
        presenter.createCalendarEvent()
    }

    override fun isPopupShowing(): Boolean = isShowing

    /**
     * When the owner is destroyed, the popup is dismissed without animation.
     */
    override fun onDestroy() {
        requestDismiss(false)
    }

    /**
     * Stores whether the popup is showing, for showAnchored to read after the owner is recreated.
     */
    override fun saveState(state: Bundle) {
        state.putBoolean(shownExtraKey, isPopupShowing())
    }

    fun onResumed() {
        presenter.handleBackPressed()
    }

    /**
     * Reports the back press as a cancel before dismissing with animation.
     */
    private fun onBackButtonClicked() {
        presenter.onCancel(PopupContract.CancelWay.BACK_BUTTON_CLICKED)
        requestDismiss(true)
    }

    /**
     * position sets the display order in createLinearLayout, lowest first, so the declaration
     * order here is not the order on screen.
     */
    enum class Actions(val position: Int) {
        EMAIL_TO_MYSELF(4),
        CREATE_CALL(3),
        CREATE_NEW_EVENT(1),
        CREATE_NEW_TASK(2)
    }
}
