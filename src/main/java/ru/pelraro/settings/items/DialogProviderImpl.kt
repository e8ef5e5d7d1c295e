/*
 * Shows dialogs on behalf of one fragment and keeps one listener per key for the results.
 */
package ru.pelraro.settings.items

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

class DialogProviderImpl(
    private val fragment: Fragment
) : DialogProvider, DialogProvider.Listener {

    private val listeners: MutableMap<DialogProvider.Key, DialogProvider.Listener> = mutableMapOf()

    override fun showDialog(
        dialogFragment: DialogFragment,
        requestKey: DialogProvider.Key,
        listener: DialogProvider.Listener
    ) {
        dialogFragment.setTargetFragment(fragment, requestKey.code)
        // This requires the fragment to have a fragmentManager, because !! throws when it is null.
        // The tag becomes the uniqueId that deliverResult reads back.
        dialogFragment.show(fragment.fragmentManager!!, requestKey.uniqueId)

        // A second dialog with an equal key replaces the earlier listener.
        listeners[requestKey] = listener
    }


    override fun onDialogResult(requestKey: DialogProvider.Key, data: Bundle) {
        // If no listener is registered for the key, the result is dropped.
        listeners[requestKey]?.onDialogResult(requestKey, data)
    }
}
