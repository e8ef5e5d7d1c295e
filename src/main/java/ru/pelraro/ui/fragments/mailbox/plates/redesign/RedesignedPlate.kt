/*
 * Shows a payment plate by inflating its own ConstraintLayout and redrawing it from a
 * RedesignViewModel on every bind call. bind fills the fixed views (background, map, logo,
 * amounts, description, chips, photos) and picks the button state from the payment status. It then
 * rebuilds the key/value rows with ConstraintSet and chains the photo list below them. Clicks on
 * the map, buttons and photos go to the optional presenter, which also supplies the account and
 * map URL that image loading needs. State that lasts between binds is paymentStatus, read when the
 * primary button is tapped, and keyValueViews, removed at the start of the next key/value pass.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.DistanceItemDecoration
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.ChipAdapter
import ru.pelraro.uikit.utils.RoundCornersOutlineProvider
import ru.pelraro.utils.Locator

/**
 * Implements the photo click callback so it can pass itself to PhotosAdapter and forward taps to
 * the presenter.
 */
internal class RedesignedPlate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PhotosAdapter.OnPhotoClickListener {

    /**
     * Every use goes through ?., so while this is null, clicks do nothing. Photos and the map also
     * end up hidden because no account or map URL can be obtained.
     */
    var presenter: PlatePresenter? = null

    /**
     * Inflating with attachToRoot true adds the layout as this FrameLayout's child the first time
     * any view is read; the root is then found by id in that tree.
     */
    private val constraintLayout: ConstraintLayout by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.redesign_payment_plate,
            this,
            true
        )
        findViewById(R.id.redesigned_plate_root)
    }

    /** The inflated layout the view closures look their views up in. */
    val rootLayout: ConstraintLayout
        get() = constraintLayout

    private val map: ImageView by lazy(RedesignedPlateMapClosure2(this))

    private val amount: TextView by lazy {
        constraintLayout.findViewById(R.id.amount)
    }

    private val strikethroughAmount: TextView by lazy(RedesignedPlateStrikethroughAmountClosure2(this))

    private val logo: ImageView by lazy(RedesignedPlateLogoClosure2(this))

    private val description: TextView by lazy(RedesignedPlateDescriptionClosure2(this))

    private val chipsRecyclerView: RecyclerView by lazy {
        constraintLayout.findViewById(R.id.chips_recycler_view)
    }

    private val payButtonContainer: ViewGroup by lazy(RedesignedPlatePayButtonContainerClosure2(this))

    private val primaryButton: Button by lazy(RedesignedPlatePrimaryButtonClosure2(this))

    private val googlePayButton: View by lazy(RedesignedPlateGooglePayButtonClosure2(this))

    private val progressBar: View by lazy(RedesignedPlateProgressBarClosure2(this))

    private val changePaymentMethod: View by lazy {
        constraintLayout.findViewById(R.id.change_payment_method)
    }

    private val photosRecyclerView: RecyclerView by lazy(RedesignedPlatePhotosRecyclerViewClosure2(this))

    /**
     * Holds Default() until the first bind replaces it.
     */
    private var paymentStatus: PlatePaymentStatus = PlatePaymentStatus.Default()

    /** Rows and barrier added for the key values of the latest bind. */
    private val keyValueViews = mutableListOf<View>()

    /**
     * Computed on every read, with no caching. It returns null when there is no presenter or its
     * account is null or blank; otherwise it returns that account's loader from the
     * ImageLoaderRepository found through the context's Locator.
     */
    private val imageLoader: ImageLoader?
        get() {
            val account = presenter?.getAccount()
            if (account.isNullOrBlank()) {
                return null
            }
            val locator = Locator.from(context)
            val repository = locator.locate(ImageLoaderRepository::class.java)
            return repository.getLoader(account)
        }

    fun bind(viewModel: RedesignViewModel) {
        applyBackground(viewModel)
        setMap(viewModel)
        setLogo(viewModel)
        setStrikethrough(viewModel)
        setDescription(viewModel)
        setChips(viewModel)
        setPhotos(viewModel)
        amount.text = viewModel.amount
        changePaymentMethod.isVisible = viewModel.allowChangePaymentMethod

        // A progress state shown by tapping the primary button while Awaiting lasts only until the
        // next bind.
        progressBar.isVisible = false

        // Stored so that onPaymentActionClick acts on the status of the latest bind, whatever the
        // buttons currently show.
        paymentStatus = viewModel.paymentStatus

        when (viewModel.paymentStatus) {
            is PlatePaymentStatus.Default -> applyDefaultStatus(viewModel.paymentStatus)
            PlatePaymentStatus.Awaiting -> showAwaitingState()
            PlatePaymentStatus.Success -> showReceiptState(viewModel.hasReceiptPaid)
        }

        // Runs after setPhotos because it replaces the photo list's top constraint, which depends
        // on whether key rows exist.
        setKeyValues(viewModel)
        bindClickListeners()
        applyRoundedOutlines()
    }

    private fun applyBackground(model: RedesignViewModel) {
        val backgroundResource = when (model.background) {
            RedesignViewModel.Background.ORDINARY -> R.drawable.payment_plate_ordinary_bg
            RedesignViewModel.Background.ALERT -> R.drawable.payment_plate_alert_bg
        }
        constraintLayout.setBackgroundResource(backgroundResource)
    }

    private fun setChips(viewModel: RedesignViewModel) {
        if (viewModel.chips.isEmpty()) {
            chipsRecyclerView.isVisible = false
        } else {
            chipsRecyclerView.isVisible = true
            // Cleared before adding the single spacing decoration, so repeated binds keep exactly
            // one instead of stacking extra gaps.
            chipsRecyclerView.clearItemDecorations()
            chipsRecyclerView.layoutManager = LinearLayoutManager(
                chipsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false
            )
            val space = chipsRecyclerView.context.resources
                .getDimensionPixelSize(R.dimen.payment_plate_space_between_chips)
            chipsRecyclerView.addItemDecoration(DistanceItemDecoration(space, 0))
            chipsRecyclerView.adapter = ChipAdapter(viewModel.chips)
        }
    }

    /**
     * Disabled hides the list; NoAuth and WithAuth differ only in the authEnabled flag handed to
     * PhotosAdapter.
     */
    private fun setPhotos(viewModel: RedesignViewModel) {
        when (viewModel.photos) {
            RedesignViewModel.Photos.Disabled -> photosRecyclerView.isVisible = false
            is RedesignViewModel.Photos.NoAuth -> showPhotos(
                viewModel.photos.urls,
                false
            )
            is RedesignViewModel.Photos.WithAuth -> showPhotos(
                viewModel.photos.urls,
                true
            )
            else -> Unit
        }
    }

    private fun showPhotos(urls: List<String>, authEnabled: Boolean) {
        val imageLoader = imageLoader
        // Without a loader the photos cannot be fetched, so the list is hidden rather than shown
        // empty.
        if (imageLoader == null) {
            photosRecyclerView.isVisible = false
        } else {
            val photosAdapter = PhotosAdapter(
                imageLoader,
                this,
                urls,
                authEnabled
            )
            photosRecyclerView.isVisible = true
            photosRecyclerView.clearItemDecorations()
            photosRecyclerView.layoutManager =
                LinearLayoutManager(photosRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            val space = photosRecyclerView.context.resources
                .getDimensionPixelSize(R.dimen.payment_plate_space_between_photos)
            photosRecyclerView.addItemDecoration(DistanceItemDecoration(space, 0))
            photosRecyclerView.adapter = photosAdapter
        }
    }

    /**
     * Rebuilds the rows from scratch. For example, two pairs add key1, value1, key2, value2 and
     * one barrier, so five views are tracked. key1 sits under changePaymentMethod, key2 under
     * value1, and the photos under value2.
     */
    private fun setKeyValues(viewModel: RedesignViewModel) {
        // Removes the rows of the previous bind first; without this, each bind would pile new rows
        // on top of the old ones.
        keyValueViews.forEach { constraintLayout.removeView(it) }
        keyValueViews.clear()
        // A null or empty pair list skips row creation, and the elvis below makes
        // changePaymentMethod the anchor for the photos.
        val viewToChain = viewModel.keyValuePairs?.takeUnless { it.isEmpty() }?.let {
            val createdViewIds = mutableSetOf<Int>()
            // The barrier id is generated before the loop so that the value constraints can name
            // it, even though the Barrier itself is only added after all rows exist.
            val barrierId: Int = View.generateViewId()
            var viewToConstraint: View? = null
            val textSize: Float = resources.getDimension(R.dimen.payment_plate_key_value_text_size)
            val textColor: Int = ContextCompat.getColor(context, R.color.text)
            val hintColor: Int = ContextCompat.getColor(context, R.color.text_secondary)
            it.forEach { (key, value) ->
                val keyTextView = TextView(context).apply {
                    id = View.generateViewId()
                    text = key
                    setTextColor(hintColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                constraintLayout.addView(keyTextView)
                keyValueViews.add(keyTextView)
                // Only key ids are collected, so the barrier tracks the right edge of the widest
                // key, not of the values.
                createdViewIds.add(keyTextView.id)

                // MATCH_CONSTRAINT gives zero width, so each value stretches between the barrier
                // and the end of payButtonContainer and wraps inside that span.
                val valueTextView = TextView(context).apply {
                    id = View.generateViewId()
                    text = value
                    setTextColor(textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    layoutParams = ViewGroup.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                constraintLayout.addView(valueTextView)
                keyValueViews.add(valueTextView)

                // Each row clones the current layout, including rows already applied, so earlier
                // constraints survive when this set is applied.
                ConstraintSet().apply {
                    clone(constraintLayout)
                    connect(
                        keyTextView.id,
                        ConstraintSet.START,
                        payButtonContainer.id,
                        ConstraintSet.START
                    )
                    // The first key goes 40 px below changePaymentMethod, and each later key 40 px
                    // below the previous value; ConstraintSet margins are in pixels, not dp.
                    connect(
                        keyTextView.id,
                        ConstraintSet.TOP,
                        viewToConstraint?.id ?: changePaymentMethod.id,
                        ConstraintSet.BOTTOM,
                        40
                    )
                    setHorizontalBias(keyTextView.id, 0.0f)

                    // Starting every value 40 px after the barrier gives all values one shared
                    // left edge, whatever the key lengths.
                    connect(
                        valueTextView.id,
                        ConstraintSet.START,
                        barrierId,
                        ConstraintSet.END,
                        40
                    )
                    // Values are top-aligned with their key, so a multi-line value grows downward
                    // and pushes the next row down.
                    connect(
                        valueTextView.id,
                        ConstraintSet.TOP,
                        keyTextView.id,
                        ConstraintSet.TOP,
                    )
                    connect(
                        valueTextView.id,
                        ConstraintSet.END,
                        payButtonContainer.id,
                        ConstraintSet.END
                    )
                    setHorizontalBias(valueTextView.id, 0.0f)
                    applyTo(constraintLayout)
                }

                // The next key row is chained below this value
                viewToConstraint = valueTextView
            }

            // Referencing only keys and using type END puts the barrier at the largest key right
            // edge; the values' START constraints resolve against it once it is added.
            val barrier = Barrier(context)
            barrier.id = barrierId
            barrier.referencedIds = createdViewIds.toIntArray()
            barrier.setType(Barrier.END)

            constraintLayout.addView(barrier)
            keyValueViews.add(barrier)
            viewToConstraint
        } ?: changePaymentMethod

        // Anchors the photo list under the last value view, or under changePaymentMethod when
        // there are no pairs.
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(photosRecyclerView.id, ConstraintSet.TOP, viewToChain.id, ConstraintSet.BOTTOM)
            applyTo(constraintLayout)
        }
    }

    private fun setMap(viewModel: RedesignViewModel) {
        map.isVisible = viewModel.withMap
        if (viewModel.withMap) {
            // The map has no size until it is laid out, so the URL request waits for a layout pass
            // to learn the real pixel size.
            map.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldleft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed on its first call, so each bind requests the map once; the width and
                    // height are passed both to getMapUrl and to the bitmap load.
                    view.removeOnLayoutChangeListener(this)
                    val width = view.width
                    val height = view.height
                    val link = presenter?.getMapUrl(width, height)
                    val imageLoader = imageLoader
                    // Without a URL or a loader for the account, the map is hidden rather than
                    // left blank.
                    if (link.isNullOrBlank() || imageLoader == null) {
                        map.isVisible = false
                        return
                    }
                    imageLoader.loadBitmapOriginal(
                        link, BaseBitmapDownloadedCallback(
                            map
                        ), width, height, context, null
                    )
                }
            })
        }
    }

    /**
     * The logo is a drawable resource id; a null id hides the view.
     */
    private fun setLogo(viewModel: RedesignViewModel) {
        viewModel.logo?.let {
            logo.isVisible = true
            logo.setImageResource(it)
        } ?: run { logo.isVisible = false }
    }

    /**
     * Null or blank text hides the strikethrough amount instead of showing an empty line.
     */
    private fun setStrikethrough(viewModel: RedesignViewModel) {
        if (viewModel.strikethroughAmount.isNullOrBlank()) {
            strikethroughAmount.isVisible = false
        } else {
            strikethroughAmount.isVisible = true
            strikethroughAmount.text = viewModel.strikethroughAmount
        }
    }

    /**
     * Description is shown only when it is non-null and not blank.
     */
    private fun setDescription(viewModel: RedesignViewModel) {
        viewModel.description?.takeUnless { it.isBlank() }?.let {
            description.isVisible = true
            description.text = viewModel.description
        } ?: run { description.isVisible = false }
    }

    /**
     * Awaiting reuses the primary button as an update-status action, with a white background and
     * contrast text, the reverse of the default pay button colours.
     */
    private fun showAwaitingState() {
        primaryButton.isVisible = true
        googlePayButton.isVisible = false
        primaryButton.text = context.getString(R.string.mailview_plate_update_payment_status)
        primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        primaryButton.setTextColor(ContextCompat.getColor(context, R.color.contrast_primary))
    }

    /**
     * The receipt button appears only when hasReceiptPaid is true; Google Pay is always hidden in
     * this state.
     */
    private fun showReceiptState(hasReceipt: Boolean) {
        primaryButton.isVisible = hasReceipt
        googlePayButton.isVisible = false
        primaryButton.text = context.getString(R.string.mailview_plate_view_receipt)
        primaryButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        primaryButton.setTextColor(ContextCompat.getColor(context, R.color.contrast_primary))
    }

    /**
     * The action view decides which button shows: traditional pay shows only the primary button
     * with its given text, Google Pay shows only that button, and UnknownYet hides both.
     */
    private fun applyDefaultStatus(status: PlatePaymentStatus.Default) {
        when (val actionView = status.actionView) {
            is PlatePaymentStatus.ActionView.TraditionalPayButton -> {
                primaryButton.isVisible = true
                googlePayButton.isVisible = false
                primaryButton.text = context.getString(actionView.textInButton)
                primaryButton.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.contrast_primary
                    )
                )
                primaryButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            is PlatePaymentStatus.ActionView.GooglePayButton -> {
                googlePayButton.isVisible = true
                primaryButton.isVisible = false
            }
            is PlatePaymentStatus.ActionView.UnknownYet -> {
                googlePayButton.isVisible = false
                primaryButton.isVisible = false
            }
        }
    }

    /**
     * Runs on every bind and resets the outline providers to the current dimension values.
     */
    private fun applyRoundedOutlines() {
        val borderRadius = context.resources.getDimension(R.dimen.payment_plate_radius)
        // The rounded outline clips the plate layout to the plate radius.
        constraintLayout.clipToOutline = true
        constraintLayout.outlineProvider = RoundCornersOutlineProvider(borderRadius)

        val payButtonRadius =
            context.resources.getDimension(R.dimen.payment_plate_pay_button_radius)
        primaryButton.clipToOutline = true
        primaryButton.outlineProvider = RoundCornersOutlineProvider(payButtonRadius)
    }

    /**
     * Listeners are set again on each bind; each lambda reads presenter when clicked, so a
     * presenter assigned later is still used.
     */
    private fun bindClickListeners() {
        map.setOnClickListener {
            presenter?.onPlateClicked()
        }
        primaryButton.setOnClickListener {
            onPaymentActionClick()
        }
        googlePayButton.setOnClickListener {
            presenter?.onStop()
        }
        // Flips each button's visibility on its own. For example, primary shown and Google Pay
        // hidden becomes primary hidden and Google Pay shown; this lasts until the next bind.
        changePaymentMethod.setOnClickListener {
            primaryButton.isVisible = !primaryButton.isVisible
            googlePayButton.isVisible = !googlePayButton.isVisible
        }
    }

    /**
     * Uses the status stored by the last bind. Awaiting calls onResume and shows progress, Default
     * calls onCloseClicked, and Success calls onStart.
     */
    private fun onPaymentActionClick() {
        when (paymentStatus) {
            PlatePaymentStatus.Awaiting -> {
                presenter?.onResume()
                showProgress()
            }
            is PlatePaymentStatus.Default -> presenter?.onCloseClicked()
            PlatePaymentStatus.Success -> presenter?.onStart()
            else -> Unit
        }
    }

    /**
     * Hides both buttons while progress shows; only a new bind brings them back.
     */
    private fun showProgress() {
        progressBar.isVisible = true
        primaryButton.isVisible = false
        googlePayButton.isVisible = false
    }

    /**
     * The adapter's position is passed unchanged to the presenter.
     */
    override fun onPhotoClick(position: Int) {
        presenter?.selectItem(position)
    }

    /**
     * Removes decorations by index over the count read at the start; setChips and setPhotos call
     * it before adding their one spacing decoration.
     */
    private fun RecyclerView.clearItemDecorations() = (0 until itemDecorationCount)
        .forEach {
            removeItemDecorationAt(it)
        }
}
