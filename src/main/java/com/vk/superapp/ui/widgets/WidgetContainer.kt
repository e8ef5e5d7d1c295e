package com.vk.superapp.ui.widgets

/**
 * Implemented by widgets that hold other widgets of type SAW.
 */
interface WidgetContainer<SAW : SuperAppWidget> {

    /**
     * Получить содержащиеся в этом контейнере виджеты.
     *
     * @return Набор виджетов, содержащихся в этом контейнере.
     */
    val internalWidgets: Collection<SAW>
}
