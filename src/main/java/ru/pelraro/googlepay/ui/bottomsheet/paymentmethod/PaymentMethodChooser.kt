/*
 * Bottom sheet with two clickable views, each reporting one PaymentMethod to the target fragment
 * and then dismissing. Cancelling the sheet reports onChooserCancelled instead. The caller's
 * Bundle is kept in the fragment arguments and handed back with every callback, so it is still
 * there after the fragment is recreated.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelraro.googlepay.R
import ru.pelraro.uikit.dialog.BaseBottomSheetDialog
import ru.pelraro.utils.bundleOf

class PaymentMethodChooser : BaseBottomSheetDialog() {

    companion object {
        private const val EXTERNAL_EXTRAS_TAG = "external_extras"

        /**
         * Use this factory so the extras land in arguments, where externalExtras reads them back.
         */
        fun newInstance(externalExtras: Bundle?) = PaymentMethodChooser().apply {
            arguments = bundleOf(EXTERNAL_EXTRAS_TAG to externalExtras)
        }
    }

    /**
     * If targetFragment is unset or is not a PaymentChooserListener, the choice is dropped, but
     * the sheet still dismisses.
     */
    private fun notifyResultAndDismiss(method: PaymentMethod) {
        (targetFragment as? PaymentChooserListener)?.onPaymentMethodChosen(method, externalExtras)
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (targetFragment as? PaymentChooserListener)?.onChooserCancelled(externalExtras)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.f).setOnClickListener {
            notifyResultAndDismiss(PaymentMethod.GOOGLE_PAY)
        }
        view.findViewById<View>(R.id.b).setOnClickListener {
            notifyResultAndDismiss(PaymentMethod.CARD)
        }
    }

    /**
     * Read from arguments on each access; it is null when there are no arguments or no bundle
     * under the key.
     */
    private val externalExtras: Bundle?
        get() = arguments?.getBundle(EXTERNAL_EXTRAS_TAG)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.a, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
