package ru.pelraro.logic.content.impl;

import ru.pelraro.analytics.LogEvaluator;

/**
 * Логирует количество писем точно до 10, до 100 с округлением вверх до кратного 10,
 * до 1000 с округлением вверх до кратного 50, больше 1000 как 1001, отрицательное как -1
 */
public class MailsOperationCountEvaluator implements LogEvaluator<Integer> {

    @Override
    public String evaluate(Integer integer) {
        // Unboxing throws NullPointerException on a null argument. Worked numbers: 7 gives 7, 23
        // gives 30, 40 gives 40, 101 gives 150, 1000 gives 1000, 1001 gives 1001.
        int count = integer;
        if (count > 1000) {
            return "1001";
        }
        if (count > 100) {
            // For counts from 101 to 1000, an exact multiple of 50 is kept and anything else
            // rounds up, so 951 gives 1000, never above.
            if (count % 50 > 0) {
                return Integer.toString(50 * (count / 50 + 1));
            } else return integer.toString();
        } else if (count > 10) {
            if (count % 10 > 0) {
                return Integer.toString(10 * (count / 10 + 1));
            } else return integer.toString();
        } else if (count < 0) {
            return "-1";
        }
        return integer.toString();
    }

    @Override
    public boolean abort() {
        // Never aborts, so every count is logged.
        return false;
    }
}
