package com.vk.stat.model.builders

import com.vk.stat.scheme.SchemeStat

/** Sends an action on a universal widget. */
class SuperappUniEventBuilder(widget: SchemeStat.TypeUniversalWidget) :
    ProductActionEventBuilder(SchemeStat.EventScreen.NOWHERE, SchemeStat.TypeAction.create(widget))
