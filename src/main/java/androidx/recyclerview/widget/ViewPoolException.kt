/*
 * Runtime exception that carries a message and an optional cause.
 */
package androidx.recyclerview.widget

class ViewPoolException(msg:String, cause: Throwable?): RuntimeException(msg, cause)
