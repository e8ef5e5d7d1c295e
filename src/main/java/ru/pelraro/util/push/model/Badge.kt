/*
 * Holds a badge's on/off status with its mode, and UNREAD is the only mode.
 */
package ru.pelraro.util.push.model

data class Badge(val status:Boolean, val mode: Mode){
    enum class Mode{
        UNREAD
    }
}
