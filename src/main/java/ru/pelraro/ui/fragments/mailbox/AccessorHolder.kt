/*
 * Contract exposing whether access is granted, two accessor objects, an orientation value and a
 * hook to refresh the accessor.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.ui.fragments.InteractorAccessor

interface AccessorHolder {

    val isAccessGranted: Boolean

    val simpleAccessor: SimpleAccessor

    val interactorAccessor: InteractorAccessor

    val orientation: Int

    fun refreshAccessor()
}
