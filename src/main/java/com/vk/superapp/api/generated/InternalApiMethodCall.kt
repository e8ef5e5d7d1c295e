/*
 * Collects a method call's named parameters as strings in one map, next to the method name, a
 * fixed API version and a response parser. Each addParam overload checks its range with require,
 * which throws IllegalArgumentException, then stores the string form. A repeated name overwrites
 * the earlier value.
 */
package com.vk.superapp.api.generated

import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.ApiResponseParser
import com.vk.dto.common.id.UserId

class InternalApiMethodCall<T>(override val methodName: String, override val parser: ApiResponseParser<T>) : ApiMethodCall<T> {
    override val apiVersion: String = "5.196"

    override val paramsMap: HashMap<String, String> = hashMapOf()

    /**
     * For strings the bounds limit length, not content, and a null value adds nothing; for example
     * "abc" with max 2 throws.
     */
    fun addParam(name: String, value: String?, min: Int = 0, max: Int = Int.MAX_VALUE) {
        value?.let {
            require(it.length in min..max) { "Param $name not in $min..$max" }
            paramsMap[name] = it
        }
    }

    fun addParam(name: String, value: Int, min: Int = Int.MIN_VALUE, max: Int = Int.MAX_VALUE) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(name: String, value: Long, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        require(value in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(name: String, value: Float, min: Double = -Double.MAX_VALUE, max: Double = Double.MAX_VALUE) {
        require(value.toDouble() in min..max) { "Param $name not in $min..$max" }
        paramsMap[name] = value.toString()
    }

    fun addParam(name: String, value: Boolean) {
        paramsMap[name] = if (value) "1" else "0"
    }

    /**
     * Elements are joined with commas and passed to the String overload, so [1, 2] is stored as
     * "1,2".
     */
    fun addParam(name: String, values: Array<*>) {
        addParam(name, values.joinToString(","))
    }

    fun addParam(name: String, values: IntArray) {
        addParam(name, values.joinToString(","))
    }

    fun addParam(name: String, values: Iterable<*>) {
        addParam(name, values.joinToString(","))
    }

    /**
     * A null id adds nothing; the id's raw Long value is what gets checked and stored.
     */
    fun addParam(name: String, value: UserId?, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        value?.let {
            require(it.value in min..max) { "Param $name not in $min..$max" }
            paramsMap[name] = it.value.toString()
        }
    }

    /**
     * Each id is range-checked while joining, so one out-of-range id throws before anything is
     * stored.
     */
    fun addParam(name: String, values: List<UserId>, min: Long = Long.MIN_VALUE, max: Long = Long.MAX_VALUE) {
        addParam(name, values.joinToString(",") {
            require(it.value in min..max) { "Param $name not in $min..$max" }
            it.value.toString()
        })
    }
}
