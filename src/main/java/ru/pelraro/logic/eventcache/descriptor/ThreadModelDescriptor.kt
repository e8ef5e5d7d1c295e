/*
 * Keeps the base descriptor's comparison for thread models and copies them through the copy
 * constructor.
 */
package ru.pelraro.logic.eventcache.descriptor

import ru.pelraro.data.entities.ThreadModel

class ThreadModelDescriptor : BaseFieldDescriptor<ThreadModel>() {
    override fun copy(threadModel: ThreadModel): ThreadModel {
        return ThreadModel(threadModel)
    }
}
