package ru.pelraro.appmetricstracker.api

import ru.pelraro.appmetricstracker.api.sender.Event

/*
 * Class for creating the metrics itself
 * */
interface AppMetric {

    /*
    * Function needs to override for convert metric to [ru.pelraro.appmetricstracker.api.sender.Event]
    * */
    fun toEvent(): Event = Event("override me", null)
}
