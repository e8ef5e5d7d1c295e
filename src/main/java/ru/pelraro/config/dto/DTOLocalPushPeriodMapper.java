package ru.pelraro.config.dto;

public class DTOLocalPushPeriodMapper {

    // Minutes to seconds, at least 900; non-positive input gives 0
    public int toPeriodSeconds(Integer periodMinutes) {
        return periodMinutes > 0 ? Math.max(900, periodMinutes * 60) : 0;
    }
}
