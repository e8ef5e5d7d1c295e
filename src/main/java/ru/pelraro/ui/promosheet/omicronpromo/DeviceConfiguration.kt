package ru.pelraro.ui.promosheet.omicronpromo

// state is the orientation value passed to the Div2View
enum class DeviceConfiguration(val state: Int) {
    TABLET(0),
    PHONE_PORTRAIT(0),
    PHONE_HORIZONTAL(1)
}
