package com.vk.superapp.core.extensions

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Parcel
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray

fun Parcel.readBooleanCompat(): Boolean = readInt() != 0

fun Parcel.writeBooleanCompat(value: Boolean) = writeInt(if (value) 1 else 0)

/** The activity behind this context, unwrapping context wrappers; null when there is none. */
fun Context.toActivitySafe(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Ends the path built so far with a slash. */
fun Uri.Builder.closePath(): Uri.Builder = apply {
    val path = build().encodedPath.orEmpty()
    if (!path.endsWith("/")) encodedPath("$path/")
}

/** The numbers of the array as floats; null for no array. */
fun JSONArray?.parseFloatList(): List<Float>? =
    this?.let { array -> (0 until array.length()).map { array.optDouble(it).toFloat() } }

/** Runs [block] on subscription; its error reaches the subscriber instead of being thrown. */
fun <T : Any> fromCallableSafe(block: () -> T): Observable<T> = Observable.fromCallable { block() }

/** Shows a progress dialog over [context] while this single runs. */
fun <T> io.reactivex.rxjava3.core.Single<T>.wrapProgress(context: Context): io.reactivex.rxjava3.core.Single<T> {
    var dialog: ProgressDialog? = null
    return doOnSubscribe {
        dialog = context.toActivitySafe()?.let { activity ->
            ProgressDialog(activity).apply {
                setCancelable(false)
                show()
            }
        }
    }.doFinally {
        dialog?.dismiss()
        dialog = null
    }
}

/** Shows a progress dialog over [context] while this observable runs. */
fun <T : Any> Observable<T>.wrapProgress(context: Context): Observable<T> {
    var dialog: ProgressDialog? = null
    return doOnSubscribe {
        dialog = context.toActivitySafe()?.let { activity ->
            ProgressDialog(activity).apply {
                setCancelable(false)
                show()
            }
        }
    }.doFinally {
        dialog?.dismiss()
        dialog = null
    }
}
