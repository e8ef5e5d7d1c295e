/*
 * A PayResultDialog that fills two views with a fixed image and text once its view exists.
 * GooglePayManager shows it after a successful payment.
 */
package ru.pelraro.googlepay.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.pelraro.googlepay.R

class SuccessScreen : PayResultDialog() {

    private val views: MutableMap<Int, View?> = mutableMapOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.g).setImageResource(R.drawable.b)
        view.findViewById<TextView>(R.id.k).let {
            it.setText(R.string.c)
        }
    }

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view, emptying the views map.
        clearViews()
    }
}
