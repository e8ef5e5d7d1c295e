/*
 * Contract for opening a mail message by id in a given fragment container, with an optional list
 * of following ids.
 */
package ru.pelraro.search.marusia.features

import androidx.fragment.app.FragmentManager
import ru.pelraro.portal.app.adapter.Feature

interface MarusiaReadMailFeature : Feature {

    fun openReadMail(
        fragmentManager: FragmentManager,
        fragmentContainer: Int,
        msgId: String,
        nextIds: List<String>?,
    )

}
