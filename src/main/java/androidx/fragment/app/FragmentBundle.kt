/*
 * Pairs a fragment's saved-instance Bundle with a readable name.
 */
package androidx.fragment.app

import android.os.Bundle

internal data class FragmentBundle(val readableName: String, val bundle: Bundle)
