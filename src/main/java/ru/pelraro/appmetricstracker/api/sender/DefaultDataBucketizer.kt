/*
 * A bucketizer whose label comes entirely from the lambda passed in at construction.
 */
package ru.pelraro.appmetricstracker.api.sender

class DefaultDataBucketizer<T>(
    private var formatter: (T) -> String
) : DataBucketizer<T>() {

    override fun bucketize(value: T): String {
        return formatter.invoke(value)
    }
}
