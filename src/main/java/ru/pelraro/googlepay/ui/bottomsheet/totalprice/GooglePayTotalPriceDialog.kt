/*
 * Bottom sheet that shows a spinner until showContent supplies the sum, fee and total. It then
 * reports the user's button press or cancellation to the target fragment through
 * GooglePayTotalPriceDialogListener. All display data lives in a single State value: showContent
 * and showProgress replace it and call updateUi, which copies it into the views found in
 * onViewCreated. State is saved to and restored from the instance-state Bundle, so content pushed
 * before a recreation is shown again without a new call.
 */
package ru.pelraro.googlepay.ui.bottomsheet.totalprice

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import kotlinx.android.parcel.Parcelize
import ru.pelraro.googlepay.R
import ru.pelraro.uikit.dialog.BaseBottomSheetDialog
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GooglePayTotalPriceDialog", logLevel = Level.D)
class GooglePayTotalPriceDialog : BaseBottomSheetDialog() {

    companion object {
        private const val STATE_EXTRA = "state_extra"
    }

    private lateinit var progressGroup: Group
    private lateinit var contentGroup: Group
    private lateinit var sumValue: TextView
    private lateinit var feeValue: TextView
    private lateinit var totalPriceValue: TextView
    private lateinit var payWithCardButton: View
    /**
     * Starts as Loading and may be set before the view exists; onViewCreated then renders it.
     */
    private var state: State = State.Loading

    /**
     * Returns early when the fragment is not added or has no view yet, because the lateinit view
     * fields are only assigned in onViewCreated and would throw if read earlier.
     */
    private fun updateUi() {
        if (!isAdded || view == null) {
            return
        }

        val state = this.state
        // Loading makes the content INVISIBLE rather than GONE, so the content still takes up its
        // layout space while it is hidden.
        if (state == State.Loading) {
            progressGroup.visibility = View.VISIBLE
            contentGroup.visibility = View.INVISIBLE
            payWithCardButton.visibility = View.GONE
        } else if (state is State.Content) {
            progressGroup.visibility = View.GONE
            contentGroup.visibility = View.VISIBLE
            sumValue.text = formatRubles(state.amountWithoutFee)
            feeValue.text = formatRubles(state.feeAmount)
            totalPriceValue.text = formatRubles(state.totalPrice)
            payWithCardButton.visibility =
                if (state.isPayWithCardButtonVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Can be called before the view exists: the state is stored and drawn later in onViewCreated.
     */
    fun showContent(
        amountWithoutFee: String,
        feeAmount: String,
        totalPrice: String,
        isPayWithCardButtonVisible: Boolean,
        externalExtras: Bundle?
    ) {
        state = State.Content(
            amountWithoutFee,
            feeAmount,
            totalPrice,
            isPayWithCardButtonVisible,
            externalExtras
        )
        updateUi()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (targetFragment as? GooglePayTotalPriceDialogListener)?.onDialogCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Falls back to the current state if nothing was saved under the key.
            state = savedInstanceState.getParcelable(STATE_EXTRA) ?: state
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_EXTRA, state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressGroup = view.findViewById(R.id.i)
        contentGroup = view.findViewById(R.id.d)
        sumValue = view.findViewById(R.id.j)
        feeValue = view.findViewById(R.id.e)
        totalPriceValue = view.findViewById(R.id.l)
        // Pressing this view reports onPaymentConfirmed with the extras only while content is
        // showing; in Loading it passes null.
        payWithCardButton = view.findViewById<View>(R.id.h).apply {
            setOnClickListener {
                (targetFragment as? GooglePayTotalPriceDialogListener)?.onPaymentConfirmed(
                    (state as? State.Content)?.externalExtras
                )
                dismiss()
            }
        }
        // Draws whatever state was set earlier or restored, now that the view fields are assigned.
        updateUi()
        // This view sends onPayWithCardRequested to the target fragment and then dismisses.
        view.findViewById<View>(R.id.a).setOnClickListener {
            (targetFragment as? GooglePayTotalPriceDialogListener)?.onPayWithCardRequested()
            dismiss()
        }
    }

    fun showProgress() {
        state = State.Loading
        updateUi()
    }

    /**
     * Puts the raw sum string into the R.string.d format; no numeric parsing happens.
     */
    private fun formatRubles(sum: String) = getString(R.string.d, sum)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.b, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Parcelable so that onSaveInstanceState can store it. Content carries externalExtras so that
     * the confirm callback can still return them after recreation.
     */
    private sealed class State : Parcelable {
        // Singleton, so the restored state still compares equal to it
        @Parcelize
        object Loading : State()

        @Parcelize
        data class Content(
            val amountWithoutFee: String,
            val feeAmount: String,
            val totalPrice: String,
            val isPayWithCardButtonVisible: Boolean,
            val externalExtras: Bundle?
        ) : State() {
            override fun describeContents() = 0
        }
    }
}
