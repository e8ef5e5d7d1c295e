package ru.pelraro.logic.navigation.restoreauth

interface ReturnParamsStore {
    fun setParams(returnParams: ReturnParams)

    /**
     * @return stored params, or null
     */
    fun getParams(): ReturnParams?
}
