/*
 * Shows the shared result dialog in its error form by setting the error icon and message once the
 * view exists.
 */
package ru.pelraro.googlepay.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.pelraro.googlepay.R

class ErrorScreen : PayResultDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base dialog's setup runs first, before this screen sets its icon and text.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.result_icon).apply { setImageResource(R.drawable.payment_error_icon) }
        view.findViewById<TextView>(R.id.result_text).apply { setText(R.string.payment_error) }
    }
}
