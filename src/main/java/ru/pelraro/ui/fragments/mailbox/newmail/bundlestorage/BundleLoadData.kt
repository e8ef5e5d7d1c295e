/*
 * Pairs a LoadState with an optional Serializable payload, which is null when nothing was stored.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage

import java.io.Serializable

data class BundleLoadData(val state: LoadState, val data: Serializable? = null)
