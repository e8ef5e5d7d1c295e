/*
 * Shows one contact as a card: the avatar sits at the top and a bottom sheet below it holds the
 * name, action buttons, extra details, person options and last-seen status. onCreateView binds the
 * views and the toolbar. onViewCreated then wires the actions bar, the bottom sheet and the avatar
 * load, and creates the presenter last; the presenter fills the card through the View methods
 * implemented here and asks for navigation to calls, mail search, filters or the system contact
 * editor. How far the sheet is dragged sets the toolbar's background alpha, title alpha and icon
 * tint. The expanded flag and the scroll position are kept in the saved-state bundle so they
 * survive recreation.
 */
package ru.pelraro.ui.addressbook.card

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import kotlin.math.min
import kotlin.math.roundToInt
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.imageloader.AvatarPicture
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.imageloader.ScreenConfig
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.SearchActivity
import ru.pelraro.ui.addressbook.base.LastSeenViewHelper
import ru.pelraro.ui.addressbook.base.StartSearchAnalytic
import ru.pelraro.ui.addressbook.model.Action
import ru.pelraro.ui.addressbook.model.AdditionalInfoItem
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.model.LastSeenViewState
import ru.pelraro.ui.addressbook.model.MainInfoItem
import ru.pelraro.ui.addressbook.place.strategy.ContactCardActionsBar
import ru.pelraro.ui.addressbook.presenter.ContactCardPresenter
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.mailbox.CopyToClipboardListener
import ru.pelraro.ui.fragments.mailbox.SearchMailsFragment
import ru.pelraro.ui.fragments.utils.FinishActivityListener
import ru.pelraro.ui.utils.Insets
import ru.pelraro.ui.utils.NavigationBarUtils
import ru.pelraro.ui.utils.applyInsetsMargin
import ru.pelraro.ui.utils.applyInsetsPadding
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.Locator
import ru.pelraro.utils.interpolateColor

private const val ARG_CONTACT_INFO = "contact_info_key"
private const val ARG_FROM = "from_key"
private const val FROM_DEFAULT = "default"
/**
 * Saved-state keys: the first holds whether the sheet was expanded, the second its scroll offset.
 */
private const val KEY_CONTACT_CARD_SHEET_EXPANDED = "contact_card_sheet_expanded_key"
private const val KEY_CONTACT_CARD_SHEET_SCROHLL_POSITION = "contact_card_sheet_scroll_position_key"
private const val TAG_MORE_OPTIONS_DIALOG = "contact_card_more_option_dialog"
/**
 * Source tag passed to CallsActivity.openCalls for calls started from this card.
 */
private const val CONTACT_CARD_CALL_SOURCE = "contact_card"

// Slide offset of the bottom sheet after which the toolbar starts to fill in
private const val THRESHOLD_TOOLBAR_COLOR_CHANGE = 0.75F

/**
 * Acts as the presenter's View, the actions bar's click listener and the person option adapter's
 * item listener, and forwards user input to the presenter.
 */
class ContactCardFragment : AbstractAccessFragment(), ContactCardPresenter.View, ActionClickListener,
    PersonOptionAdapter.OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(contactInfo: ContactInfo, from: String?): ContactCardFragment {
            return ContactCardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CONTACT_INFO, contactInfo)
                    putString(ARG_FROM, from)
                }
            }
        }
    }

    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var actionsBlock: ConstraintLayout
    private lateinit var additionalInfoBlock: LinearLayout
    private lateinit var lastSeenContainer: ViewGroup
    private lateinit var lastSeenText: TextView
    private lateinit var lastSeenIcon: ImageView
    private lateinit var personOptionRecycler: RecyclerView
    private lateinit var bottomSheetView: FrameLayout
    private lateinit var photoGradient: View
    private lateinit var nameText: TextView
    /**
     * Read from the arguments on each access and sent with each analytics event below, so it needs
     * no saved state.
     */
    private val fromKey get() = arguments?.getString(ARG_FROM) ?: FROM_DEFAULT

    private lateinit var presenter: ContactCardPresenter
    private lateinit var adapter: PersonOptionAdapter
    private lateinit var moreOptionsDialog: MoreOptionsDialog

    private lateinit var actionsBar: ContactCardActionsBar

    /**
     * True only while the sheet is in STATE_EXPANDED; restored in onCreate, updated by the sheet
     * callback, and read by refreshToolbarAlpha, adjustSheet and the scroll restore.
     */
    private var sheetExpanded = false
    private var navigationIconColor = 0
    private var contrastColor = 0
    /**
     * Tint of the toolbar icons while the sheet is collapsed; it starts as contrastColor and
     * onAvatarLoaded switches it to navigationIconColor for a big avatar.
     */
    private var toolbarColor = 0
    /**
     * Tint at full expansion; updateToolbarAlpha blends from toolbarColor toward it.
     */
    private var toolbarTargetColor = 0
    private var toolbarBackgroundColor = 0

    private lateinit var toolbar: CustomToolbar

    /**
     * Reads colours and fonts that need a context, and restores sheetExpanded before onViewCreated
     * and setupBottomSheet read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = PersonOptionAdapter(
            PersonOptionAdapter.Config(
                ContextCompat.getColor(requireContext(), R.color.contact_info_person_option_text_active),
                ContextCompat.getColor(requireContext(), R.color.contact_info_person_option_text_deactivated),
                ResourcesCompat.getFont(requireContext(), R.font.mail_sans_roman_medium),
                ResourcesCompat.getFont(requireContext(), R.font.mail_sans_roman_regular)
            )
        )
        adapter.setOnItemClickListener(this)
        navigationIconColor = ContextCompat.getColor(requireContext(), R.color.contact_info_navigation_icon)
        contrastColor = ContextCompat.getColor(requireContext(), R.color.contrast_primary)
        toolbarColor = contrastColor
        toolbarTargetColor = contrastColor
        toolbarBackgroundColor = ContextCompat.getColor(requireContext(), R.color.bg_toolbar)
        // savedInstanceState is null on first creation, so the sheet then starts collapsed.
        sheetExpanded = savedInstanceState?.getBoolean(KEY_CONTACT_CARD_SHEET_EXPANDED, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contactCardView = inflater.inflate(R.layout.contact_card_backdrop, container, false)
        coordinatorLayout = contactCardView.findViewById(R.id.coordinator_layout)
        scrollView = contactCardView.findViewById(R.id.nested_scroll)
        actionsBlock = contactCardView.findViewById(R.id.actions_block)
        additionalInfoBlock = contactCardView.findViewById(R.id.additional_info_block)
        personOptionRecycler = contactCardView.findViewById(R.id.person_option_recycler)
        nameText = contactCardView.findViewById(R.id.contact_card_fullname)
        lastSeenContainer = contactCardView.findViewById(R.id.last_seen_container)
        lastSeenText = contactCardView.findViewById(R.id.last_seen_text)
        lastSeenIcon = contactCardView.findViewById(R.id.last_seen_icon)
        bottomSheetView = contactCardView.findViewById(R.id.contact_card_frame)
        photoGradient = contactCardView.findViewById(R.id.photo_gradient)

        // Must run before the sheet callback or onAvatarLoaded can fire, as both use the lateinit
        // toolbar.
        setupToolbar(contactCardView)
        MailAppDependencies.analytics(context).contactInfoView(fromKey)
        return contactCardView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_CONTACT_CARD_SHEET_EXPANDED, sheetExpanded)
        // The scroll offset is always saved but only restored when the sheet was expanded.
        outState.putInt(KEY_CONTACT_CARD_SHEET_SCROHLL_POSITION, scrollView.scrollY)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is laid out behind the navigation bar, so the next line gives the coordinator
        // margins from the left, right and bottom insets.
        setupSystemUi()
        coordinatorLayout.applyInsetsMargin(Insets.LEFT, Insets.RIGHT, Insets.BOTTOM)

        personOptionRecycler.adapter = adapter

        // Reuses a dialog the fragment manager kept under the tag, so a dialog restored after
        // recreation is not shown a second time.
        moreOptionsDialog = findOrCreateMoreOptionsDialog()

        val locator = ConfigurationRepository.from(requireContext())
        val actionsConfig: Configuration.ActionsConfig =
            locator.getConfiguration().getContactCardConfig().getActionsConfig()
        // The actions bar fills actionsBlock and reports clicks to this fragment, limited by the
        // remote actions config.
        actionsBar = ContactCardActionsBar(actionsBlock, this, actionsConfig)

        // The peek height found here depends on measured sizes; adjustSheet computes it again once
        // an avatar has been laid out.
        setupBottomSheet()

        if (sheetExpanded) {
            // Only the expanded sheet gets its old offset back; a collapsed one is reset to the
            // top by adjustSheet anyway.
            scrollView.scrollY = savedInstanceState?.getInt(KEY_CONTACT_CARD_SHEET_SCROHLL_POSITION, 0) ?: 0
        }

        // Needs the argument set by newInstance; if it is missing, the non-null cast throws.
        val contactInfo = requireArguments().getSerializable(ARG_CONTACT_INFO) as ContactInfo
        loadAvatar(contactInfo)

        // Created last, after every view and helper it will call back into is ready.
        presenter = presenterFactory.createContactCardPresenter(this, contactInfo)
    }

    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        // The sheet cannot be hidden and does not skip the collapsed state, so it rests either at
        // the peek height or fully expanded.
        behavior.isFitToContents = true
        behavior.skipCollapsed = false
        behavior.isHideable = false
        behavior.peekHeight = calculatePeekHeight()
        if (sheetExpanded) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(scrollView: View, state: Int) {
                // Any other state, including dragging and settling, clears the flag, so a sheet
                // caught mid-drag is saved as collapsed.
                sheetExpanded = state == BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(scrollView: View, expandRatio: Float) {
                // A NaN offset is treated as fully collapsed.
                val ratio = if (expandRatio.isNaN()) 0F else expandRatio
                // Below three quarters of the way open, the toolbar stays transparent with a
                // hidden title and the collapsed tint.
                if (ratio < THRESHOLD_TOOLBAR_COLOR_CHANGE) {
                    toolbar.setBackgroundColor(Color.TRANSPARENT)
                    toolbar.setTitleAlpha(0F)
                    toolbar.setTintColor(toolbarColor)
                    return
                }
                // Maps the offset range 0.75 to 1 onto 0 to 1. For example, an offset of 0.875
                // gives 0.125 / 0.25 = 0.5, so the background and title are half opaque and the
                // tint is halfway to the target.
                updateToolbarAlpha((ratio - THRESHOLD_TOOLBAR_COLOR_CHANGE) / (1 - THRESHOLD_TOOLBAR_COLOR_CHANGE))
            }
        })
    }

    private fun setupSystemUi() {
        requireActivity().window?.let {
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            NavigationBarUtils.applyNavigationBarColor(it, ContextCompat.getColor(requireContext(), R.color.bg))
        }
    }

    /**
     * Takes the dialog restored under TAG_MORE_OPTIONS_DIALOG if there is one, else a new one;
     * either way this fragment becomes its target with request code 0.
     */
    private fun findOrCreateMoreOptionsDialog(): MoreOptionsDialog {
        val fragment = parentFragmentManager.findFragmentByTag(TAG_MORE_OPTIONS_DIALOG)
        val moreOptions = (fragment as? MoreOptionsDialog) ?: MoreOptionsDialog()
        moreOptions.setTargetFragment(this, 0)
        return moreOptions
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(FinishActivityListener(activity))
        toolbar.setTintColor(toolbarColor)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.contact_info_toolbar_name))
        toolbar.applyInsetsPadding(Insets.TOP, consumeInsets = true)
        // Deferred until the toolbar has been laid out; the right title margin equals the toolbar
        // height, and refreshToolbarAlpha gives the start look from the restored sheetExpanded.
        toolbar.post {
            toolbar.setTitleMargin(0, 0, resources.getDimensionPixelSize(R.dimen.contact_card_toolbar_height), 0)
            toolbar.setTitleEllipsize(TextUtils.TruncateAt.END)
            refreshToolbarAlpha()
        }
    }

    /**
     * Passes the display size, isTablet as the third ScreenConfig value and isLandscape as the
     * fourth, and the result comes back through onAvatarLoaded.
     */
    private fun loadAvatar(contact: ContactInfo) {
        val rect = Rect()
        requireActivity().window.windowManager.defaultDisplay.getRectSize(rect)
        val imageLoader = Locator.from(context).locate(ImageLoaderRepository::class.java)
        val avatarLoader = imageLoader.createAvatarLoader(contact.email)
        val screenHeight = rect.height()
        val screenWidth = rect.width()
        val smallIconSize = SystemUtils.isTablet(requireActivity())
        val profileIconSize = SystemUtils.isLandscape(requireActivity())
        avatarLoader.loadAvatarForScreen(ScreenConfig(screenHeight, screenWidth, smallIconSize, profileIconSize),
            contact.name,
            activity) { onAvatarLoaded(it) }
    }

    /**
     * A big avatar gets the full-width photo and the navigation icon tint, a small one gets the
     * round photo and the contrast tint. For null or any other result no photo changes, but the
     * toolbar is still refreshed.
     */
    private fun onAvatarLoaded(picture: AvatarPicture?) {
        when (picture) {
            is AvatarPicture.BigAvatar -> {
                toolbarColor = navigationIconColor
                showFullsizePhoto(picture)
            }
            is AvatarPicture.SmallAvatar -> {
                toolbarColor = contrastColor
                showRoundPhoto(picture)
            }
        }
        refreshToolbarAlpha()
    }

    private fun showFullsizePhoto(avatar: AvatarPicture) {
        // Skipped when the view is already gone by the time the avatar arrives. Placers keep only
        // the view, so making new ones for each call is enough.
        view?.let {
            FullsizePhotoPlacer(it).showPicture(avatar)
            RoundPhotoPlacer(it).hidePhoto()
        }
    }

    private fun showRoundPhoto(avatar: AvatarPicture) {
        view?.let {
            RoundPhotoPlacer(it).showPicture(avatar)
            FullsizePhotoPlacer(it).hidePhoto()
        }
    }

    /**
     * Peek height = coordinator height − bottom of photo_container + corner radius, so the sheet
     * starts just under the photo and overlaps it by the radius. For example, 2000 − 1200 + 24
     * gives 824. It is 0 when there is no view.
     */
    private fun calculatePeekHeight() =
        view?.run { getCoordinatorHeight() - findViewById<View>(R.id.photo_container).bottom +
                requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_corner_radius) } ?: 0

    /**
     * Adds height scaling and the gradient overlay to the shared show and hide steps.
     */
    private inner class FullsizePhotoPlacer(private val contactCardView: View) : PhotoPlacer() {
        override fun getAvatarView(): ImageView = getPhotoContainer().findViewById(R.id.fillsize_avatar)

        override fun getPhotoContainer(): View = contactCardView.findViewById(R.id.fullsize_photo_container)

        override fun showPicture(avatarPicture: AvatarPicture) {
            // The height is set before the drawable, so the layout pass started by showing the
            // picture already uses it.
            applyScaledHeight(avatarPicture)
            super.showPicture(avatarPicture)
            photoGradient.isVisible = true
        }

        override fun hidePhoto() {
            super.hidePhoto()
            photoGradient.isVisible = false
        }

        /**
         * Height = card width × height/width of the drawable, capped at 48% of the coordinator
         * height. For example, width 1080 and a 600×800 drawable give 1440; with a 2000 px
         * coordinator the cap is 960, so the height is 960.
         */
        private fun applyScaledHeight(avatarPicture: AvatarPicture) {
            val desiredHeight = scaledWidth(avatarPicture)
            val maxSize = (getCoordinatorHeight() * 0.48F).toInt()
            val targetHeight = min(desiredHeight, maxSize)
            getAvatarView().layoutParams.height = targetHeight
        }

        private fun scaledWidth(avatarPicture: AvatarPicture): Int {
            val aspectRatio = measureAspectRatio(avatarPicture)
            return (contactCardView.measuredWidth * aspectRatio).toInt()
        }

        private fun measureAspectRatio(avatarPicture: AvatarPicture): Float {
            val drawable = avatarPicture.drawable
            return drawable.minimumHeight.toFloat() / drawable.minimumWidth
        }
    }

    private fun getCoordinatorHeight() = coordinatorLayout.measuredHeight

    private inner class RoundPhotoPlacer(private val contactCardView: View) : PhotoPlacer() {
        override fun getAvatarView(): ImageView = getPhotoContainer().findViewById(R.id.round_avatar)

        override fun getPhotoContainer(): View = contactCardView.findViewById(R.id.round_photo_container)
    }

    /**
     * Shows or hides one photo container, and after showing, fits the sheet to where the photo
     * ends.
     */
    private inner abstract class PhotoPlacer {
        abstract fun getPhotoContainer(): View

        abstract fun getAvatarView(): ImageView

        open fun showPicture(avatarPicture: AvatarPicture) {
            getPhotoContainer().isVisible = true
            getAvatarView().setImageDrawable(avatarPicture.drawable)
            // Posted so it runs after the avatar view is laid out; only then does
            // photo_container.bottom give the new peek height.
            getAvatarView().post { adjustSheet() }
        }

        private fun adjustSheet() {
            BottomSheetBehavior.from(bottomSheetView).peekHeight = calculatePeekHeight()
            // A collapsed sheet goes back to the top; an expanded one keeps the user's scroll
            // position.
            if (!sheetExpanded) {
                scrollView.scrollY = 0
            }
        }

        open fun hidePhoto() {
            getPhotoContainer().isVisible = false
        }
    }

    /**
     * Only the alpha of bg_toolbar is scaled; for example, alpha 255 at progress 0.5 gives 127.5,
     * which rounds to 128. The icon tint blends from toolbarColor to toolbarTargetColor by the
     * same progress.
     */
    private fun updateToolbarAlpha(progress: Float) {
        val r = Color.red(toolbarBackgroundColor)
        val g = Color.green(toolbarBackgroundColor)
        val b = Color.blue(toolbarBackgroundColor)
        val a = Color.alpha(toolbarBackgroundColor)
        val backgroundColor = Color.argb((a * progress).roundToInt(), r, g, b)
        toolbar.setBackgroundColor(backgroundColor)
        toolbar.setTitleAlpha(progress)
        val resultColor = interpolateColor(toolbarColor, toolbarTargetColor, progress)
        toolbar.setTintColor(resultColor)
    }

    /**
     * Jumps to one of the two end looks; used when no slide event will come, at toolbar setup and
     * after an avatar loads.
     */
    private fun refreshToolbarAlpha() {
        if (sheetExpanded) {
            updateToolbarAlpha(1F)
        } else {
            updateToolbarAlpha(0F)
        }
    }

    override fun showMore() {
        val availableActions = actionsBar.getAvailableActions()
        // With no available actions the dialog is not opened.
        if (availableActions.isNullOrEmpty()) {
            return
        }
        moreOptionsDialog.setActions(availableActions)
        showMoreOptionsDialog()
    }

    override fun onActionClicked(action: Action) {
        // The presenter handles the action first, then the click is logged with the action's event
        // and fromKey.
        presenter.onActionClicked(action)
        MailAppDependencies.analytics(context).contactInfoActionClicked(action.analyiticEvent, fromKey)
    }

    override fun showActions(actions: List<Action>) = actionsBar.setActions(actions)

    override fun showPersonOptions(infos: List<PersonOptionItem>) {
        personOptionRecycler.isVisible = true
        adapter.setItems(infos)
    }

    /**
     * Opens the system insert-or-edit contact screen filled in from the contact; company, job
     * title, address and phones are added only when they are non-null.
     */
    override fun showSavedContact(contact: ContactInfo) {
        val contactIntent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
            type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
            putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
            putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
            putExtra("finishActivityOnSaveCompleted", true)
            contact.phones?.let {
                putPhones(this, it.map { it.phone })
            }
            contact.company?.let { putExtra(ContactsContract.Intents.Insert.COMPANY, it) }
            contact.jobTitle?.let { putExtra(ContactsContract.Intents.Insert.JOB_TITLE, it) }
            contact.address?.let { putExtra(ContactsContract.Intents.Insert.POSTAL, it) }
        }
        startActivity(contactIntent)
        MailAppDependencies.analytics(context).contactInfoSaveContact(fromKey)
    }

    private fun putPhones(intent: Intent, phones: List<String>) {
        // The editor takes up to three numbers, each under its own key.
        val keys = listOf(ContactsContract.Intents.Insert.PHONE, ContactsContract.Intents.Insert.SECONDARY_PHONE,
                ContactsContract.Intents.Insert.TERTIARY_PHONE)
        // zip stops at the shorter list: numbers past the third are dropped, and with fewer
        // numbers the remaining keys stay unset.
        for ((key, phone) in keys.zip(phones)) {
            intent.putExtra(key, phone)
        }
    }

    override fun setTitle(fullName: String) {
        nameText.text = fullName
        toolbar.setTitle(fullName)
    }

    /**
     * Does nothing when detached. Otherwise it rebuilds the block from scratch on each call, so
     * repeated calls replace the rows rather than add to them.
     */
    override fun showAdditionalInfo(infos: List<AdditionalInfoItem>) {
        val context = context ?: return
        additionalInfoBlock.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (item in infos) {
            val view = inflater.inflate(R.layout.additional_contact_info_item, null)
            view.findViewById<TextView>(R.id.title).text = item.title
            view.findViewById<TextView>(R.id.value).text = item.value
            // Mail and phone rows get fixed ids, send taps to the presenter and copy on long press
            // with their own toast; other rows only copy on long press.
            when (item) {
                is MainInfoItem.Mail -> {
                    view.id = R.id.contact_card_email_view
                    view.setOnLongClickListener {
                        copyEmail(item.value)
                        true
                    }
                    view.setOnClickListener { presenter.onMainInfoClicked(item) }
                }
                is MainInfoItem.Phone -> {
                    view.id = R.id.contact_card_phone_view
                    view.setOnLongClickListener {
                        copyPhone(item.value)
                        true
                    }
                    view.setOnClickListener { presenter.onMainInfoClicked(item) }
                }
                else -> {
                    view.setOnLongClickListener(CopyToClipboardListener(item.value))
                }
            }
            additionalInfoBlock.addView(view)
        }
    }

    override fun hideAdditionalInfo() = additionalInfoBlock.removeAllViews()

    /**
     * Opens the options dialog with just two choices: copy the number or call it.
     */
    override fun showPhone(phone: String) {
        moreOptionsDialog.setActions(listOf(Action.CopyPhone(phone), Action.PhoneCall(phone)))
        showMoreOptionsDialog()
    }

    override fun copyPhone(phone: String) {
        CopyToClipboardListener(R.string.phone_number, phone, R.string.contact_card_phone_copied_toast)
                .copyAndNotify(requireContext())
    }

    override fun startCall(withVideo: Boolean, contact: ContactInfo, lastSeenInfo: LastSeenViewState?) {
        activity?.let {
            // A missing email or name is passed as an empty string; the client fields stay null
            // when there is no last-seen data.
            val email = contact.email ?: ""
            val personName = contact.name ?: ""
            val clientOS = lastSeenInfo?.status
            val clientName = lastSeenInfo?.client?.name
            CallsActivity.openCalls(it, email, personName, CONTACT_CARD_CALL_SOURCE, clientOS, clientName, withVideo)
        }
    }

    override fun callPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still starts the
        // call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    override fun writeEmail() {
        // Offers copying the address or writing a letter, instead of opening the editor directly.
        moreOptionsDialog.setActions(listOf(Action.CopyEmail, Action.ExtraWriteEmail))
        showMoreOptionsDialog()
    }

    override fun copyEmail(email: String) {
        CopyToClipboardListener(R.string.email, email, R.string.contact_card_email_copied_toast)
                .copyAndNotify(requireContext())
    }

    override fun showLetters(email: String) {
        val mailboxSearch = MailboxSearch.createSearchForFrom(email)
        openSearch(mailboxSearch)
        MailAppDependencies.analytics(context).searchMailsFromContact(email)
    }

    /**
     * Sends the search analytics before starting the search. The type is always FROM, which also
     * covers the attachment search below, and the screen opens without an animation.
     */
    private fun openSearch(mailboxSearch: MailboxSearch) {
        val analytic = StartSearchAnalytic(mailboxSearch)
        analytic.send(requireContext())
        val searchIntent = Intent(activity, SearchActivity::class.java).apply {
            putExtra("extra_search_query", mailboxSearch as Serializable)
            putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivity(searchIntent)
    }

    override fun showFilterWindow(accountName: String, email: String) {
        // The filter screen intent comes from the Navigator by string resource; the sender goes in
        // as a one-element array.
        val filterIntent = Locator.from(requireContext()).locate(Navigator::class.java)
            .createIntentFromResId(R.string.action_add_filter)
        filterIntent.putExtra("account_name", accountName)
        filterIntent.putExtra("from_emails", arrayOf(email))
        startActivity(filterIntent)
        MailAppDependencies.analytics(context).contactInfoStartFilter(fromKey)
    }

    override fun showFilterToast(filterAlreadyExistSize: Int, alreadyExistFroms: String) {
        // The plural form is chosen by the count, and the list of existing senders fills its
        // format argument.
        val plurals = requireContext().resources
                .getQuantityString(R.plurals.filterAlreadyExist, filterAlreadyExistSize)
        Toast.makeText(requireContext(), String.format(plurals, alreadyExistFroms), Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * Builds the write-letter intent but routes it to SharingActivity, with the given text as the
     * only recipient; activity!! throws if the fragment is detached.
     */
    override fun showFullName(full: String) {
        val intent = WriteActivity.createIntentForAction(context, Intent.ACTION_SEND).apply {
            setClass(activity!!, SharingActivity::class.java)
            addCategory(Intent.CATEGORY_DEFAULT)
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(full))
        }
        startActivity(intent)
        MailAppDependencies.analytics(context).contactInfoWriteLetter(fromKey)
    }

    override fun showFilesByEmail(email: String) {
        val mailboxSearch = MailboxSearch.createSearchForFromWithAttachments(email)
        openSearch(mailboxSearch)
        MailAppDependencies.analytics(context).searchMailsFromContactWithAttachment(email)
    }

    override fun showNoPersonOptions() {
        personOptionRecycler.isVisible = false
    }

    override fun onOptionClicked(optionItem: PersonOptionItem) {
        presenter.onPersonOptionClicked(optionItem)
    }

    override fun showLastSeenInfo(lastSeenInfo: LastSeenViewState) {
        // The block is shown only when the state is complete; otherwise it is hidden.
        if (lastSeenInfo.isComplete) {
            lastSeenContainer.isVisible = true
            lastSeenText.text = lastSeenInfo.status
            val iconRes = LastSeenViewHelper().getIconRes(lastSeenInfo.client)
            lastSeenIcon.setImageResource(iconRes)
        } else {
            lastSeenContainer.isVisible = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showMoreOptionsDialog() {
        // Skipped when the dialog is already added, so a second tap does not add it twice.
        if (!moreOptionsDialog.isAdded) {
            moreOptionsDialog.show(parentFragmentManager, TAG_MORE_OPTIONS_DIALOG)
        }
    }
}
