/*
 * Feature exposing a Flow of plate states, in which null is allowed.
 */
package ru.pelraro.portal.plate

import kotlinx.coroutines.flow.Flow
import ru.pelraro.portal.app.adapter.Feature

interface PlateProvider<T : PlateState> : Feature {

    val state: Flow<T?>
}
