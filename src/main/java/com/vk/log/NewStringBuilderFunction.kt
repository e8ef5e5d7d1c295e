package com.vk.log

/**
 * Function generating the new [StringBuilder] <br/><br/>
 * Функция генерации нового билдера строк
 */
internal object NewStringBuilderFunction : () -> StringBuilder {
    /**
     * Returns a fresh builder on every call, so callers never share state.
     */
    override fun invoke(): StringBuilder = java.lang.StringBuilder()
}
