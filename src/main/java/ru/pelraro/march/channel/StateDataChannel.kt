/*
 * Posts a value only when the comparator says it differs from the last one accepted. The check and
 * the update happen together under a lock.
 */
package ru.pelraro.march.channel

class StateDataChannel<T>(private val comparator: StateComparator<T>) : LiveDataChannel<T>() {

    private var current: T? = null
    private val lock = Any()

    override fun setValue(value: T) {
        val changed = synchronized(lock) {
            val current = this.current
            // A null current means nothing has been accepted yet. For example, setting A, A, B
            // posts A, then B.
            if (current == null || !comparator.equals(value, current)) {
                this.current = value
                value
            } else {
                null
            }
        }
        if (changed != null) {
            super.setValue(changed)
        }
    }
}
