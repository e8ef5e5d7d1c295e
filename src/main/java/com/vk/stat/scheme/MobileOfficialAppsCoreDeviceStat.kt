/*
 * Defines Gson-serialized records for device and network statistics. DeviceInfoItem keeps the raw
 * brand, model, OS and OS version as transient fields. At construction it copies them into
 * FilteredString fields, and Gson's reflective writing emits those fields under the JSON names.
 * PersistenceSerializer instead writes and reads the raw strings, so each read rebuilds the
 * filtered copies through the constructor. NetworkInfo pairs a network type, spelled in JSON
 * through SerializedName, with an optional effective type written by its own Serializer.
 */
package com.vk.stat.scheme

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import util.FilterLists

interface MobileOfficialAppsCoreDeviceStat {

    data class DeviceInfoItem(
        @SerializedName("build_number")
        val buildNumber: Int,
        @SerializedName("device_id")
        val deviceId: String,
        @Transient
        val deviceBrand: String,
        @Transient
        val deviceModel: String,
        @Transient
        val os: String,
        @Transient
        val osVersion: String
    ) {
        // Length-limited copies that are written to JSON in place of the raw values
        @SerializedName("device_brand")
        val filteredDeviceBrand: FilteredString = FilteredString(FilterLists.forLength(128))

        @SerializedName("device_model")
        val filteredDeviceModel: FilteredString = FilteredString(FilterLists.forLength(256))

        @SerializedName("os")
        val filteredOs: FilteredString = FilteredString(FilterLists.forLength(16))

        @SerializedName("os_version")
        val filteredOsVersion: FilteredString = FilteredString(FilterLists.forLength(128))

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so the four
         * filtered fields already exist here. Moving this block above them would dereference null.
         */
        init {
            filteredDeviceBrand.value = deviceBrand
            filteredDeviceModel.value = deviceModel
            filteredOs.value = os
            filteredOsVersion.value = osVersion
        }

        /**
         * Write and read must stay symmetric. Both use the same six keys, and serialize emits
         * exactly what deserialize expects.
         */
        class PersistenceSerializer : JsonSerializer<DeviceInfoItem>,
            JsonDeserializer<DeviceInfoItem> {

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): DeviceInfoItem? {
                // The cast throws ClassCastException if the stored element is not a JSON object,
                // for example a bare string or an array.
                val obj = json as JsonObject
                return DeviceInfoItem(
                    obj.getInt("build_number"),
                    obj.getString("device_id"),
                    obj.getString("device_brand"),
                    obj.getString("device_model"),
                    obj.getString("os"),
                    obj.getString("os_version")
                )
            }

            override fun serialize(
                src: DeviceInfoItem,
                typeOfSrc: Type?,
                context: JsonSerializationContext?
            ): JsonElement {
                // The raw fields are written here, not the filtered ones. The persisted form
                // therefore keeps the full strings, and the constructor applies the length filters
                // again when the object is read back.
                return JsonObject().apply {
                    addProperty("build_number", src.buildNumber)
                    addProperty("device_id", src.deviceId)
                    addProperty("device_brand", src.deviceBrand)
                    addProperty("device_model", src.deviceModel)
                    addProperty("os", src.os)
                    addProperty("os_version", src.osVersion)
                }
            }
        }
    }

    /**
     * networkEffectiveType defaults to null, so a NetworkInfo can be built from the type alone.
     */
    data class NetworkInfo(
        @SerializedName("network_type")
        val networkType: NetworkType,
        @SerializedName("network_effective_type")
        val networkEffectiveType: NetworkEffectiveType? = null
    ) {
        /**
         * The JSON spelling comes from SerializedName, not the constant name. For example, EHRPD
         * is written as "eHRPD" and CDMAEVDOREVA as "CDMAEVDORevA". Renaming a constant leaves the
         * wire value unchanged, but editing an annotation changes it.
         */
        enum class NetworkType {
            @SerializedName("UNKNOWN")
            UNKNOWN,
            @SerializedName("OTHER")
            OTHER,
            @SerializedName("WIFI")
            WIFI,
            @SerializedName("EDGE")
            EDGE,
            @SerializedName("GPRS")
            GPRS,
            @SerializedName("LTE")
            LTE,
            @SerializedName("NR")
            NR,
            @SerializedName("eHRPD")
            EHRPD,
            @SerializedName("HSDPA")
            HSDPA,
            @SerializedName("HSUPA")
            HSUPA,
            @SerializedName("CDMA")
            CDMA,
            @SerializedName("CDMAEVDORev0")
            CDMAEVDOREV0,
            @SerializedName("CDMAEVDORevA")
            CDMAEVDOREVA,
            @SerializedName("CDMAEVDORevB")
            CDMAEVDOREVB,
            @SerializedName("WCDMA_UMTS")
            WCDMA_UMTS,
        }

        /**
         * sValue holds the wire code for each constant. For example, TWO_G is written as "2g" and
         * SLOW_2G as "slow-2g".
         */
        enum class NetworkEffectiveType(private val sValue: String) {
            SLOW_2G("slow-2g"),
            TWO_G("2g"),
            THREE_G("3g"),
            FOUR_G("4g"),
            FIVE_G("5g");

            class Serializer : JsonSerializer<NetworkEffectiveType> {
                override fun serialize(
                    src: NetworkEffectiveType?,
                    typeOfSrc: Type?,
                    context: JsonSerializationContext?
                ): JsonElement {
                    // A null source becomes JSON null instead of throwing. Without this
                    // Serializer, Gson's enum handling would write the constant name, such as
                    // TWO_G, in place of sValue.
                    return src?.let { JsonPrimitive(it.sValue) } ?: JsonNull.INSTANCE
                }
            }
        }
    }
}
