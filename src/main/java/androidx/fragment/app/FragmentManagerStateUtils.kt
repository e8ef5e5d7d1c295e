package androidx.fragment.app

import android.os.Bundle
import ru.pelraro.util.log.Log

/* Расширения для Bundle чтобы получать байндлы фрагментов */

internal fun Bundle.getFragmentsStateList(): List<FragmentBundle> {
    // Any failure reading the saved state, including a cast or unparcel error, yields an empty
    // list.
    return try {
        // fragment 1.6 keeps the manager's bundle in the SavedStateRegistry's bundle, one bundle per fragment.
        val fragments = (getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") ?: this)
            .getBundle("android:support:fragments")
        fragments?.getParcelable<FragmentManagerState>("state")
            ?.mActive
            .orEmpty()
            .mapNotNull { fragments?.getBundle("fragment_$it") }
            .filter { it.getBundle("savedInstanceState") != null }
            .map { val state = it.getParcelable<FragmentState>("state")!!
                FragmentBundle(Log.getLogName(state.mClassName) ?: state.mClassName, it.getBundle("savedInstanceState")!!) }
    } catch (t: Throwable) {
        return emptyList()
    }
}
