package androidx.fragment.app

import android.os.Bundle
import ru.pelraro.util.log.Log

/* Расширения для Bundle чтобы получать байндлы фрагментов */

internal fun Bundle.getFragmentsStateList(): List<FragmentBundle> {
    // Any failure reading the saved state, including a cast or unparcel error, yields an empty
    // list.
    return try {
        getParcelable<FragmentManagerState>("android:support:fragments")
            ?.mActive
            .orEmpty()
            .filter { it.mSavedFragmentState != null}
            .map { FragmentBundle(Log.getLogName(it.mClassName) ?: it.mClassName, it.mSavedFragmentState!!) }
    } catch (t: Throwable) {
        return emptyList()
    }
}
