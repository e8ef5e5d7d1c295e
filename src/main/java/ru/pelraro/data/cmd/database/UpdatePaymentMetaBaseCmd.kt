/*
 * Computes the new payment-meta JSON array text for a stored entity, choosing the rule by the
 * runtime type of the params. Subclasses read the entity's current array, pass it to
 * updatePaymentMeta and write the returned string back. A full-array params replaces the text
 * outright, while a push params patches one object inside the parsed array.
 */
package ru.pelraro.data.cmd.database

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailPaymentsMetaUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.JsonUtils

@LogConfig(logLevel = Level.D, logTag = "UpdatePaymentMetaBaseCmd")
internal abstract class UpdatePaymentMetaBaseCmd<DbEntity>(context: Context, params: Params,
                                                           entityType: Class<DbEntity>)
    : DatabaseCommandBase<UpdatePaymentMetaBaseCmd.Params, DbEntity, String>(context, entityType, params) {
    /**
     * Marker type: updatePaymentMeta handles only the two abstract subclasses below, and any other
     * implementation falls to the else branch.
     */
    interface Params
    internal abstract class FullMetaArrayUpdateParams(val metaJsonArray: String) : Params
    /**
     * index is passed with metaType to MailPaymentsMetaUtils.indexOfType to locate the object
     * within the array, and updatedFields are merged into that object.
     */
    internal abstract class MetaUpdateFromPushParams(val metaType: MailPaymentsMeta.Type,
                                                     val index: Int,
                                                     val updatedFields: JSONObject)
        : Params

    companion object {
        private val log = Log.getLog(UpdatePaymentMetaBaseCmd::class.java)
    }

    protected fun updatePaymentMeta(sourceMetaArray: String): String {
        return when (val params = params){
            is MetaUpdateFromPushParams -> {
                val metaArray = JSONArray(sourceMetaArray)
                // A result of -1 means no match, and the array is then reserialized unchanged.
                // Exceptions from parsing or lookup are not caught here and reach the caller.
                val index = MailPaymentsMetaUtils.indexOfType(params.metaType, params.index, metaArray)
                if (index != -1) {
                    val existingMeta = metaArray.getJSONObject(index)
                    if (MailPaymentsMetaUtils.isStatusUpdateAllowed(existingMeta, params.updatedFields)) {
                        JsonUtils.merge(existingMeta, params.updatedFields)
                        log.d("Updating meta from push, updated fields: ${params.updatedFields}")
                    } else {
                        log.w("Update restricted because of payment status conflict!")
                    }
                }
                metaArray.toString()
            }
            is FullMetaArrayUpdateParams -> {
                log.d("Updating full meta array from $sourceMetaArray to ${params.metaJsonArray}")
                params.metaJsonArray
            }
            else -> {
                log.w("Unknown params type!")
                ""
            }
        }
    }
}
