/*
 * Shows one bonus passed in through the fragment arguments: a cover image, descriptions, terms
 * text collapsed behind a "read more" link, a promo code with its barcode image, and the partner's
 * shop addresses. The Bonus is read in onCreate, and every view-filling step in onViewCreated
 * reads it, so the fragment has to be built through newInstance. The barcode is first tried from
 * Glide's cache only. If that fails, setBarcodeState shows an error state whose retry button runs
 * an authorised network load through loadBarcode. The host activity must implement
 * BarcodeClickListener and ToolbarManagerResolver, and analytics events are sent for barcode taps,
 * feedback and scrolling through the addresses.
 */
package ru.pelraro.ui.bonus

import android.accounts.Account
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.bonus_screen_fragment.*
import kotlinx.android.synthetic.main.bonus_shop_address_layout.view.*

import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.MailAccountConstants
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.bonus.model.Bonus
import ru.pelraro.ui.bonus.model.PromoCode
import ru.pelraro.ui.bonus.model.Shop
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.util.GlideUrlWithQueryParameter
import ru.pelraro.util.TrustedUrlsMatcher
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils.checkedCastTo
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "BonusScreenFragment")
class BonusScreenFragment : Fragment() {
    /**
     * Taken from the host activity in onCreateView; the toolbar and options-menu methods read it,
     * so they must run after that.
     */
    private lateinit var toolbarManager: ToolbarManager
    /**
     * Set in onCreate from the arguments; reading it earlier throws because it is lateinit.
     */
    lateinit var bonus: Bonus
    /**
     * Kept so onDestroyView can detach the scroll listener that trackAddressSwipe registers.
     */
    private var addressSwipeListener: ViewTreeObserver.OnScrollChangedListener? = null


    /**
     * Each value maps to one fixed set of visibilities in setBarcodeState.
     */
    enum class BarcodeState {
        LOADING, LOADED_SUCCESSFULLY, LOADING_FAILED
    }

    interface BarcodeClickListener {
        fun onBarcodeClick(promoCode: PromoCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws IllegalStateException at attach time, so onBarcodeClicked can later cast the
        // activity without a check.
        check(context is BarcodeClickListener) { "Activity must implement callback interface!" }
    }

    /**
     * Returns a snapshot of the children at call time, dividers included, so the indices used by
     * trackAddressSwipe count divider views as well as address rows.
     */
    private fun getAddressesBlockViews(): List<View> {
        val addresses = ArrayList<View>()
        for (i in 0 until addresses_block.childCount) {
            addresses.add(addresses_block.getChildAt(i))
        }
        return addresses
    }

    /**
     * The margin is applied on the left only, so the line starts in line with the text and runs to
     * the right edge.
     */
    private fun createDividerView(sideMargin: Int, dividerHeight: Int): View {
        val divider = View(activity)
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider_grey))
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight)
        layoutParams.setMargins(sideMargin, 0, 0, 0)
        divider.layoutParams = layoutParams
        return divider
    }

    /**
     * Runs when the "read more" link is tapped. It puts back the full description, measures its
     * natural height at the current width, and animates the height from the collapsed value to
     * that height over 200 ms.
     */
    internal fun animateTermsHeight() {
        val textView = terms_of_action_text
        val fromHeight = textView.height
        textView.text = bonus.longDescription
        // The width is EXACTLY the current width and the height is UNSPECIFIED, so measuredHeight
        // becomes the full wrapped height of the long text.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(textView.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val valueAnimator = ValueAnimator.ofInt(fromHeight, textView.measuredHeight)
        valueAnimator.addUpdateListener {
            // Setting TextView.height fixes both its min and max height, so each frame pins the
            // view to the animated value.
            terms_of_action_text.height = it.animatedValue as Int
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Undoes the fixed min and max height and goes back to WRAP_CONTENT, so the text
                // can resize freely after the animation ends.
                terms_of_action_text.maxHeight = Int.MAX_VALUE
                terms_of_action_text.minHeight = 0
                val params = terms_of_action_text.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                terms_of_action_text.layoutParams = params
            }
        })
        valueAnimator.interpolator = FastOutSlowInInterpolator()
        valueAnimator.setDuration(/* duration = */ 200).start()
    }

    /**
     * Adds one inflated row per shop with a divider between rows. For example, 3 shops give 5
     * children: row, divider, row, divider, row. An empty shop list adds nothing.
     */
    private fun fillShopAddresses() {
        val shops: List<Shop> = bonus.partner.shops
        val textSidePadding =
            resources.getDimensionPixelSize(R.dimen.bonus_offline_bonus_screen_padding)
        val dividerHeight = resources.getDimensionPixelSize(R.dimen.bonus_offline_divider_height)
        val count = shops.size
        for (i in 0 until count) {
            val shopLayout = layoutInflater.inflate(
                R.layout.bonus_shop_address_layout, addresses_block, /* attachToRoot = */ false
            )
            shopLayout.shop_address_text.text = shops[i].shortAddress
            val additionalInfo: String = shops[i].longAddress
            // Blank optional lines are hidden with GONE so they take no space in the row.
            if (additionalInfo.isBlank()) {
                shopLayout.shop_address_additional_info.visibility = View.GONE
            } else {
                shopLayout.shop_address_additional_info.text = additionalInfo
            }
            val hours: String = shops[i].hours
            if (hours.isBlank()) {
                shopLayout.shop_hours_text.visibility = View.GONE
            } else {
                shopLayout.shop_hours_text.text = hours
            }
            addresses_block.addView(shopLayout)
            // Skips the divider after the last shop, so no divider is ever placed at the bottom.
            if (i != shops.size - 1) {
                addresses_block.addView(
                    createDividerView(textSidePadding, dividerHeight)
                )
            }
        }
    }

    private fun fillTermsOfAction() {
        // The month name follows the device locale.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        action_period_text.text = getString(
            R.string.bonus_offline_action_period_template,
            sdf.format(bonus.dateFrom),
            sdf.format(bonus.dateTo)
        )
        discount_text.text = getString(
            R.string.bonus_offline_discount_label_text, bonus.discount
        )
        terms_of_action_text.text = bonus.longDescription
        val readMorePostfix = getString(R.string.bonus_offline_read_more)
        // The line count is only known after layout, so trimming waits for the first global layout
        // pass.
        terms_of_action_text.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val textView = terms_of_action_text
                    textView?.let {
                        // Only text longer than three lines is cut. The first two lines are kept
                        // whole, and the third is cut short to make room for an ellipsis and the
                        // link.
                        if (textView.layout.lineCount > 3) {
                            val spannableString = readMorePostfix.asLinkSpan { animateTermsHeight() }
                            val startAt = textView.layout.getLineStart(2)
                            var endAt = textView.layout.getLineEnd(2)
                            // Drops one character at a time from the end of the third line until
                            // the space left on that line is at least the width of the ellipsis
                            // plus the link text. For example, if the width is 300 px, the third
                            // line measures 290 px and the suffix 60 px, characters are removed
                            // until the line measures 240 px or less.
                            while (textView.width.toFloat() - textView.paint.measureText(
                                    textView.text,
                                    startAt,
                                    endAt
                                ) < textView.paint.measureText(
                                    "\u2026 $spannableString"
                                )
                            ) {
                                endAt--
                            }
                            // Converting to String drops any spans in the kept part before the
                            // ellipsis and the clickable suffix are appended.
                            textView.text = textView.text.subSequence(0, endAt).toString()
                            textView.append("\u2026 ")
                            textView.append(spannableString)
                            // A ClickableSpan gets taps only when a LinkMovementMethod is set on
                            // the TextView.
                            textView.movementMethod = LinkMovementMethod.getInstance()
                        }
                        // The listener is removed on its first run, whatever the line count, so
                        // the trimming happens only once and cannot repeat on the shortened text.
                        textView.viewTreeObserver.removeOnGlobalLayoutListener(
                            /* victim = */ this
                        )
                    }
                }
            }
        )
    }

    /**
     * Both requests read Glide's cache only, so no network call is made here. On a miss, the cover
     * is hidden with GONE, and the barcode silently switches to the failed state, which offers the
     * retry button.
     */
    private fun loadCoverPhoto() {
        Glide
            .with(this)
            .load(bonus.promoImageUrl)
            .apply(RequestOptions.centerCropTransform().onlyRetrieveFromCache(true))
            .listener(
                getHideImageOnFailRequestListener(
                    bonus_screen_cover_photo
                )
            )
            .into(bonus_screen_cover_photo)
        Glide
            .with(this)
            .load(bonus.promoCode.barcodeUrl)
            .apply(RequestOptions().onlyRetrieveFromCache(true))
            .listener(getGlideBarcodeRequestListener(false))
            .into(barcode_image)
    }

    /**
     * Network load of the barcode with credentials for the current login. With OAuth enabled, the
     * cached access token is later added as a query parameter. Otherwise a Cookie header is built
     * from the cached auth token and the account type's cookie domain.
     */
    private fun loadBarcode() {
        val account = Account(account, "com.fly.app.mail")
        val am = Authenticator.getAccountManagerWrapper(context)
        val lazyHeadersBuilder = LazyHeaders.Builder()
        val accessToken: String?
        if (AuthenticatorConfig.getInstance().isOAuthEnabled()) {
            // peekAuthToken only reads a token already held by the account manager and may return
            // null.
            accessToken = am.peekAuthToken(account, "ru.pelraro.oauth2.access")
        } else {
            val mailRuAuthToken = am.peekAuthToken(account, "ru.pelraro")
            val cookie = Authenticator.ValidAccountTypes.getEnumByValue(account.type).cookieDomain
            lazyHeadersBuilder.addHeader("Cookie", MailAccountConstants.buildCookie(mailRuAuthToken, cookie))
            accessToken = null
        }
        val trustedUrl = TrustedUrlsMatcher(context).matchTrustedUrl(bonus.promoCode.barcodeUrl)
        if (trustedUrl != null) {
            // With a null or empty token, the URL is loaded with the built headers. Those hold the
            // Cookie in the non-OAuth branch and are empty when OAuth returned no token.
            val url: GlideUrl = if (accessToken == null || accessToken.isEmpty()) {
                val headers = lazyHeadersBuilder.build()
                GlideUrl(bonus.promoCode.barcodeUrl, headers)
            } else {
                GlideUrlWithQueryParameter(
                    bonus.promoCode.barcodeUrl, ACCESS_TOKEN_PARAM_NAME,
                    accessToken
                )
            }
            Glide
                .with(this)
                .load(url)
                .addListener(getGlideBarcodeRequestListener(true))
                .into(barcode_image)
        } else {
            // A barcode URL that does not match a trusted URL is never requested; the user gets
            // the same toast and failed state as for a load error.
            log.e("You have to add URL ${bonus.promoCode.barcodeUrl} into trusted URLs!")
            Toast.makeText(
                context, R.string.bonus_offline_barcode_loading_failed_toast,
                Toast.LENGTH_SHORT
            ).show()
            setBarcodeState(BarcodeState.LOADING_FAILED)
        }
    }

    /**
     * The cache-only attempt passes false so a cache miss shows no toast; the network retry passes
     * true. Returning false lets Glide go on with its normal handling of the target.
     */
    private fun getGlideBarcodeRequestListener(showToastOnError: Boolean): RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                if (showToastOnError) {
                    Toast.makeText(
                        context, R.string.bonus_offline_barcode_loading_failed_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                setBarcodeState(BarcodeState.LOADING_FAILED)
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                setBarcodeState(BarcodeState.LOADED_SUCCESSFULLY)
                return false
            }
        }

    /**
     * Hides the given view when the load fails and leaves success to Glide's default handling.
     */
    private fun getHideImageOnFailRequestListener(targetView: View): RequestListener<Drawable> =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                targetView.visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean = false
        }

    /**
     * Makes the whole string one clickable span that runs onClick. It works only in a TextView
     * that has a LinkMovementMethod.
     */
    fun String.asLinkSpan(
        onClick: () -> Unit
    ): SpannableString =
        SpannableString(this).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }
            }, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    /**
     * Builds the feedback URL from the configured base by adding the promo code, the partner title
     * and two flags set to "1". It navigates there and observes the result on the main thread. The
     * analytics event is sent even when the activity is gone.
     */
    private fun openFeedback(brand: String) {
        log.d("Opening help...")
        activity?.let {
            val settings = ConfigurationRepository.from(it).configuration.bonusOfflineSettings
            val locator = Locator.from(it)
            val navigator = locator.locate(Navigator::class.java)
            val uri = Uri.parse(settings.feedbackUrl).buildUpon()
                .appendQueryParameter(QUESTION_BRAND_PARAM_NAME, bonus.promoCode.code)
                .appendQueryParameter(
                    QUESTION_BRAND_NAME_PARAM_NAME, bonus.partner.title
                )
                .appendQueryParameter(QUESTION_VALIDATION_PARAM_NAME, "1")
                .appendQueryParameter(FEEDBACK_VALIDATION_PARAM_NAME, "1")
                .build()
            log.d("URL for feedback: $uri")
            navigator.navigate(uri.toString()).observe(
                Schedulers.mainThread(),
                PendingActionObserver(ActivityContextExecutor(it))
            )
        }
        MailAppDependencies.analytics(context).bonusOfflineHelpClicked(brand, account)
    }

    /**
     * The login of the current profile, read on each access. It is used as the account name for
     * the auth token lookup and in analytics events.
     */
    val account: String
        get() = CommonDataManager.getInstance(context).currentContext.profile.login

    /**
     * Only the title differs from restoreDefaultToolbar; both set the same back icon.
     */
    private fun setBonusToolbar() {
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setHomeAsUpIndicator(toolbarManager.configuration.backIcon)
        activity?.findViewById<CustomToolbar>(ru.pelraro.mailapp.R.id.toolbar)?.setTitle(bonus.partner.title)
    }

    private fun restoreDefaultToolbar() {
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.setHomeAsUpIndicator(toolbarManager.configuration.backIcon)
        activity?.findViewById<CustomToolbar>(ru.pelraro.mailapp.R.id.toolbar)?.title =
            getString(R.string.bonus_offline_toolbar_title)
    }

    /**
     * Both handlers go through companion functions that receive this fragment.
     */
    private fun setClickListeners() {
        barcode_image.setOnClickListener { onBarcodeClicked(this) }
        try_again_button.setOnClickListener { onRetryClicked(this) }
    }

    /**
     * While loading or after a failure, the barcode and code text are INVISIBLE, not GONE, so
     * their space stays reserved. The image is also disabled so a tap cannot open a barcode that
     * is not there.
     */
    fun setBarcodeState(state: BarcodeState) {
        when (state) {
            BarcodeState.LOADED_SUCCESSFULLY -> {
                barcode_image.visibility = View.VISIBLE
                promo_code_text.visibility = View.VISIBLE
                barcode_image.isEnabled = true
                try_again_button.visibility = View.GONE
                barcode_error_text.visibility = View.GONE
                barcode_progressbar.visibility = View.GONE
            }
            BarcodeState.LOADING -> {
                barcode_image.visibility = View.INVISIBLE
                promo_code_text.visibility = View.INVISIBLE
                barcode_image.isEnabled = false
                try_again_button.visibility = View.GONE
                barcode_error_text.visibility = View.GONE
                barcode_progressbar.visibility = View.VISIBLE
            }
            BarcodeState.LOADING_FAILED -> {
                barcode_image.visibility = View.INVISIBLE
                promo_code_text.visibility = View.INVISIBLE
                barcode_image.isEnabled = false
                try_again_button.visibility = View.VISIBLE
                barcode_error_text.visibility = View.VISIBLE
                barcode_progressbar.visibility = View.GONE
            }
        }
    }

    /**
     * Sends one analytics event once the user scrolls far enough that the first partly hidden
     * child of the address block moves further down the list, or all children become visible.
     */
    private fun trackAddressSwipe() {
        val addressesViews = getAddressesBlockViews()
        main_scroll_view.viewTreeObserver
            .addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                // index of the first address that is not shown yet, -1 when all of them are shown
                private var firstFullyVisibleAddress = -1
                // getGlobalVisibleRect returns true if any part of the view is on screen, so a
                // partly visible row counts as visible.
                private fun isViewVisible(view: View): Boolean {
                    if (!view.isShown) {
                        return false
                    }
                    val actualPosition = Rect()
                    return view.getGlobalVisibleRect(actualPosition)
                }

                override fun onScrollChanged() {
                    val scrollView: ScrollView? = main_scroll_view
                    scrollView?.let {
                        if (firstFullyVisibleAddress == -1) {
                            // The first scroll event sets the baseline. If nothing is hidden at
                            // that point, the listener is removed and no event is ever sent.
                            firstFullyVisibleAddress =
                                addressesViews.indexOfFirst { address -> !isViewVisible(address) }
                            if (firstFullyVisibleAddress == -1) {
                                scrollView.viewTreeObserver.removeOnScrollChangedListener(
                                    /* victim = */ this
                                )
                            }
                        } else {
                            val currentAddress =
                                addressesViews.indexOfFirst { address -> !isViewVisible(address) }
                            // For example, if child 2 was the first hidden one and after scrolling
                            // child 4 is, 4 > 2 sends the event. Scrolling back up so that child 0
                            // is hidden gives 0, which sends nothing.
                            if (currentAddress == -1 || currentAddress > firstFullyVisibleAddress) {
                                MailAppDependencies.analytics(context).bonusOfflineSwipeAddress(
                                    bonus.partner.title,
                                    account
                                )
                                scrollView.viewTreeObserver.removeOnScrollChangedListener(
                                    /* victim = */ this
                                )
                            }
                        }
                    }
                }
            }.also { addressSwipeListener = it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments throw IllegalArgumentException.
        bonus = arguments?.getParcelable<Bonus>(BONUS_EXTRA)
                ?: throw IllegalArgumentException("Bonus extra can't be null!")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.bonus_screen_fragment, container, /* attachToRoot = */ false)
        // Throws through checkedCastTo if the activity does not provide a toolbar manager.
        toolbarManager =
            checkedCastTo<Activity, ToolbarManagerResolver>(activity, ToolbarManagerResolver::class.java)
                .toolbarManager
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set toolbarManager, which this method reads.
        setBonusToolbar()

        short_description_text.text = bonus.shortDescription
        loadCoverPhoto()
        promo_code_text.text = bonus.promoCode.code
        fillTermsOfAction()
        fillShopAddresses()
        setClickListeners()
        // Must come after fillShopAddresses, because it snapshots the address block's children
        // when called.
        trackAddressSwipe()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu resource comes from the toolbar configuration.
        inflater.inflate(toolbarManager.configuration.bonusScreenMenu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the feedback item is handled here; every other item goes to the default handling.
        return if (item.itemId == R.id.toolbar_action_bonus_feedback) {
            openFeedback(bonus.partner.title)
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The view is already out of the window here, so its own observer is a fresh one; the
        // listener sits on the window's observer.
        addressSwipeListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it) }
        addressSwipeListener = null
        super.onDestroyView()

        // Puts back the default title after this screen's view is gone.
        restoreDefaultToolbar()
    }

    companion object {
        private const val BONUS_EXTRA = "bonus_extra"
        private const val ACCESS_TOKEN_PARAM_NAME = "access_token"
        private const val QUESTION_BRAND_PARAM_NAME = "fb.question.53191"
        private const val QUESTION_BRAND_NAME_PARAM_NAME = "fb.question.53193"
        private const val QUESTION_VALIDATION_PARAM_NAME = "not_submit"
        private const val FEEDBACK_VALIDATION_PARAM_NAME = "not_validate"

        /**
         * Shared logger, configured by the LogConfig annotation on the class.
         */
        private val log = Log.getLog(BonusScreenFragment::class.java)

        internal val LOG: Log get() = log

        /**
         * The only place that puts the Bonus into the arguments, which onCreate then requires.
         */
        fun newInstance(bonus: Bonus): BonusScreenFragment {
            val args = Bundle()
            args.putParcelable(BONUS_EXTRA, bonus)
            val instance = BonusScreenFragment()
            instance.arguments = args

            return instance
        }

        /**
         * Relies on the onAttach check that the activity implements BarcodeClickListener.
         */
        private fun onBarcodeClicked(fragment: BonusScreenFragment) {
            val activity = fragment.activity as BarcodeClickListener
            activity.onBarcodeClick(promoCode = fragment.bonus.promoCode)
            MailAppDependencies.analytics(fragment.context).bonusOfflineCardBarcodeClicked(
                fragment.bonus.partner.title,
                fragment.account
            )
        }

        /**
         * Shows the progress state first. The listener of loadBarcode or its untrusted-URL branch
         * then sets the final state.
         */
        private fun onRetryClicked(fragment: BonusScreenFragment) {
            fragment.setBarcodeState(BarcodeState.LOADING)
            fragment.loadBarcode()
        }
    }
}
