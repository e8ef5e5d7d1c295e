/*
 * Declares ICSPlate, the no-argument class that ICSEvent holds.
 */
package ru.pelraro.calendar.data

class ICSPlate
