package ru.pelraro.googlepay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.pelraro.googlepay.R

/**
 * Dialog that tells the user how a payment ended: an icon above a line of text. Subclasses fill
 * both in onViewCreated.
 */
abstract class PayResultDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pay_result_dialog, container, false)
    }

    /**
     * Drops the views a subclass keeps for the current view hierarchy.
     */
    open fun clearViews() {
    }
}
