package ru.pelraro.march.viewmodel

abstract class ViewModelWithData<V, T> : ViewModel<V>() {

    private var data: T? = null

    // Only the first non-null data is kept; later calls are ignored.
    fun setData(data: T) {
        if (this.data == null) {
            this.data = data
            onDataSet(data)
        }
    }

    open fun onDataSet(data: T) {}

    /**
     * Throws if called before setData, since data starts null.
     */
    fun getData(): T = data!!
}
