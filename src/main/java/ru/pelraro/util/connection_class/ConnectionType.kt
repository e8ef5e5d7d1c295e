/*
 * Lists two kinds of connection: composite and real.
 */
package ru.pelraro.util.connection_class

enum class ConnectionType {
    COMPOSITE_CONNECTION,
    REAL_CONNECTION
}
