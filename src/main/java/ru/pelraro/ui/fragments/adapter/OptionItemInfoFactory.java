package ru.pelraro.ui.fragments.adapter;

/**
 * Factory for option items; each method wraps the given action in a specific option entry. The
 * numbered names are kept as they stand.
 */
public interface OptionItemInfoFactory {

    OptionsAdapter.OptionItemInfo createOptionItem0(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem1(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem2(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem3(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem4(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem5(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem6(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem7(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem8(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem9(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem10(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem11(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem12(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem13(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem14(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem15(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem16(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem17(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem18(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem19(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem20(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem21(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem22(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem23(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem24(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem25(Runnable action);
    OptionsAdapter.OptionItemInfo createOptionItem26(Runnable action);

}
