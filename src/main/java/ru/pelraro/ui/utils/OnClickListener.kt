package ru.pelraro.ui.utils

interface OnClickListener {
    fun onClick()
}
