/*
 * One API request: its method, version, string parameters and answer parser.
 */
package com.vk.common.api.generated

interface ApiMethodCall<T> {
    val methodName: String
    val apiVersion: String
    val paramsMap: Map<String, String>
    val parser: ApiResponseParser<T>
}
