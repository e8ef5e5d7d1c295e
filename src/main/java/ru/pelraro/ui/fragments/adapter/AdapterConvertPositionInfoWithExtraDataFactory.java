package ru.pelraro.ui.fragments.adapter;

/**
 * Base of the factories that give some rows entries carrying extra data of their item; every
 * other row gets a plain entry.
 */
public class AdapterConvertPositionInfoWithExtraDataFactory extends PositionInfoFactory {
}
