package ru.pelraro.march.viewmodel

abstract class ViewModelWithData<V, T> : ViewModel<V>() {

    private var value: T? = null

    // Only the first non-null data is kept; later calls are ignored.
    fun setData(data: T) {
        if (this.value == null) {
            this.value = data
            onDataSet(data)
        }
    }

    open fun onDataSet(data: T) {}

    /**
     * Throws if called before setData, since data starts null.
     */
    val data: T
        get() = value!!
}
