/*
 * A plain enum with three constants and no behaviour: DRAFT, NEW_MAIL and SCHEDULE.
 */
package ru.pelraro.logic.cmd.sendmessage;

public enum SendMessageReason {
    DRAFT, NEW_MAIL, SCHEDULE
}
