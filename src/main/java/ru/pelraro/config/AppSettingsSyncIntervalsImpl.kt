/*
 * Holds seven integer sync intervals immutably, implementing
 * Configuration.AppSettingsSyncIntervals with data-class equality, copy and toString.
 */
package ru.pelraro.config

data class AppSettingsSyncIntervalsImpl(
    override val metaThreadInterval: Int,
    override val helpersInterval: Int,
    override val mailCheckInterval: Int,
    override val boundAccsListInterval: Int,
    override val filtersInterval: Int,
    override val aliasesInterval: Int,
    override val unpaidBillsCounterInterval: Int) :
    Configuration.AppSettingsSyncIntervals
