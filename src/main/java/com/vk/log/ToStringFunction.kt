package com.vk.log

/**
 * A function converting any object to string <br/><br/>
 * Функция преобразования любого объекта в строку
 */
internal object ToStringFunction : (Any) -> String {
    /**
     * Relies on the value's own toString; null is excluded by the non-null type.
     */
    override fun invoke(value: Any): String = value.toString()
}
