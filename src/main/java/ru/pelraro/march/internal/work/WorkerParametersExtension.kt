/*
 * Lets WorkerParameters pass its input data and a params object to
 * CustomWorkerParameters.withData.
 */
package ru.pelraro.march.internal.work

import androidx.work.WorkerParameters

internal object WorkerParametersExtension {
    fun <T : CustomWorkerParameters> WorkerParameters.readParams(params: T) =
        CustomWorkerParameters.withData(params, inputData)
}
