package ru.pelraro.search.common.extension

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/** Pixels for the given density-independent size on this view's display. */
fun View.dipView(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun View.getViewString(@StringRes res: Int): String = context.getString(res)

@JvmName("getViewStringOf")
fun getViewString(view: View, @StringRes res: Int): String = view.getViewString(res)

fun RecyclerView.ViewHolder.getViewHolderString(@StringRes res: Int): String = itemView.context.getString(res)

fun RecyclerView.ViewHolder.getString(@StringRes res: Int): String = getViewHolderString(res)

/** Exposes mutable live data read-only. */
fun <T> LiveData<T>.asLiveData(): LiveData<T> = this

fun <VM : ViewModel> viewModelFactory(factory: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
    }

fun Fragment.toast(text: String) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

fun SharedPreferences.getStringOrNull(key: String): String? = getString(key, null)

fun showKeyboard(fragment: Fragment) {
    val view = fragment.view?.findFocus() ?: return
    inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
}

private fun inputMethodManager(view: View): InputMethodManager =
    view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
