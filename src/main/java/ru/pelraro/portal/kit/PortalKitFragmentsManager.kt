/*
 * Contract for showing tab apps as fragments and keeping their state across the host's lifecycle
 * and state saving.
 */
package ru.pelraro.portal.kit

import android.os.Bundle
import ru.pelraro.portal.app.adapter.TabAppAdapter

interface PortalKitFragmentsManager {

    fun showTabApp(app: TabAppAdapter)

    fun restoreFragments()

    fun restoreState(state: Bundle)

    fun onSaveInstanceState(state: Bundle)

    fun onStart()

    fun onStop()

}
