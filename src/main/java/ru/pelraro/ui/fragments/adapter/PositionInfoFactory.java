package ru.pelraro.ui.fragments.adapter;

/**
 * Creates the position entries of a composite list's rows.
 */
public class PositionInfoFactory {

    public AdapterConvertPositionInfo<? extends Comparable> create(StrategyPositionConverter.AdapterCustomIdDecorator customIdAdapter,
                                                                   int adapterPosition, int adapterIndex, Comparable customId) {
        return createPositionInfo(customIdAdapter, adapterPosition, adapterIndex, customId);
    }

    @SuppressWarnings("unchecked")
    public AdapterConvertPositionInfo<?> createPositionInfo(StrategyPositionConverter.AdapterCustomIdDecorator customIdAdapter,
                                                            int adapterPosition, int adapterIndex, Comparable customId) {
        return new AdapterConvertPositionInfo<>(adapterPosition, adapterIndex, customId);
    }
}
