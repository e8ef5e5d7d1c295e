/*
 * Lets holders expose a nullable view named linesView that callers can read.
 */
package ru.pelraro.ads.ui.folder

import android.view.View

interface DynamicTextLinesHolder {
    val linesView: View?
}
