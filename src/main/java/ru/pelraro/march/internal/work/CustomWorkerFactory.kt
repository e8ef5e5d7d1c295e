/*
 * Builds WorkManager workers by reflection for classes with exactly one constructor of at most
 * three parameters, one being a CustomWorkerParameters subtype. createWorker instantiates that
 * parameter class, attaches the job's input data, and buildArguments lines up context,
 * WorkerParameters and that object in constructor order before the call. Any other class gives
 * null.
 */
package ru.pelraro.march.internal.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.full.createType
import kotlin.reflect.full.isSubtypeOf

class CustomWorkerFactory: WorkerFactory() {

    private fun buildArguments(
            constructorParameters: List<KParameter>,
            appContext: Context,
            workerParameters: WorkerParameters,
            params: CustomWorkerParameters,
    ): List<Any>
    {
        val res = mutableListOf<Any>()
        // Each constructor parameter is matched by type in turn, CustomWorkerParameters first; a
        // parameter of none of the three types adds nothing.
        for (param in constructorParameters) {
            when {
                param.type.isSubtypeOf(CustomWorkerParameters::class.createType()) -> res += params
                param.type.isSubtypeOf(Context::class.createType()) -> res += appContext
                param.type.isSubtypeOf(WorkerParameters::class.createType()) -> res += workerParameters
            }
        }
        return res
    }

    private fun findConstructors(workerClassName: String) : Collection<KFunction<*>> {
        return try {
            Class.forName(workerClassName).kotlin.constructors
        } catch (e: ClassNotFoundException) {
            // An unknown class name yields no constructors, which makes createWorker return null.
            emptyList()
        }
    }

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val constructors = findConstructors(workerClassName)
        if (constructors.size != 1) return null

        val constructor = constructors.toMutableList()[0]

        val constructorParameters = constructor.parameters
        if (constructorParameters.size > 3) return null

        val customParams = constructorParameters.firstOrNull { it.type.isSubtypeOf(CustomWorkerParameters::class.createType()) }

        return if (customParams != null) {
            val customParamsClass = customParams.type.classifier as KClass<*>

            // The parameter class's first constructor is called with no arguments. Example: for a
            // constructor (Context, WorkerParameters, MyParams), MyParams() is built here, gets
            // the input data, and the call receives [appContext, workerParameters, that object].
            val defaultCustomParamsInstance = customParamsClass.constructors.toMutableList()[0].call() as CustomWorkerParameters

            val customParamsInstance = CustomWorkerParameters.withData(defaultCustomParamsInstance, workerParameters.inputData)
            val args = buildArguments(constructorParameters, appContext, workerParameters, customParamsInstance)

            constructor.call(*args.toTypedArray()) as ListenableWorker
        } else {
            null
        }
    }
}
