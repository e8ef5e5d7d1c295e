/*
 * Declares lifecycle callbacks for creation, destruction, and saving instance state.
 */
package ru.pelraro.accessevent

import android.os.Bundle

interface Lifecycle {
    interface Observer {
        fun onCreate(savedInstanceState: Bundle?)

        fun onDestroy()
        fun onSaveInstanceState(outState: Bundle?)
    }
}
