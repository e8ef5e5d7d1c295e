/*
 * Abstract base that stores the updated version flag for subclasses.
 */
package com.vk.stat.model.builders.performance

import com.vk.stat.model.builders.base.DevNullEventBuilder

abstract class BaseAppStartPerformanceEventBuilder(protected val updatedVersion: Boolean) :
    DevNullEventBuilder()
