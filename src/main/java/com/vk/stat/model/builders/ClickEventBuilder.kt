/*
 * Product event builder whose payload is a TypeClick, recorded against the screen the click came
 * from.
 */
package com.vk.stat.model.builders

import com.vk.stat.model.builders.base.BaseProductEventBuilder
import com.vk.stat.scheme.SchemeStat

class ClickEventBuilder(sourceScreen: SchemeStat.EventScreen, payload: SchemeStat.TypeClick) :
    BaseProductEventBuilder<SchemeStat.TypeClick>(sourceScreen, payload)
