/*
 * Maps an HTTP status code to a group by its hundreds digit and gives each group a display value.
 * The value comes from the group's message generator's meta name or, for the generator-less OTHER
 * group, from the constant's own name.
 */
package ru.pelraro.network;

import org.jetbrains.annotations.Nullable;

public enum StatusCodeToMessage {
    OK_GROUP(2, new OkStub()),
    REDIRECT_GROUP(3, new CommandStatusMessageGenerator.Redirect()),
    BAD_REQUEST_GROUP(4, new CommandStatusMessageGenerator.BadRequest()),
    INTERNAL_SERVER_ERROR(5, new CommandStatusMessageGenerator.InternalServerError()),
    OTHER(-100, null),
    ;

    private final int mCode;
    private final transient CommandStatusMessageGenerator.ExpandedStatusCode mGenerator;

    StatusCodeToMessage(int code, @Nullable CommandStatusMessageGenerator.ExpandedStatusCode generator) {
        this.mCode = code;
        this.mGenerator = generator;
    }

    /**
     * Integer division picks the group: 404 / 100 = 4 gives BAD_REQUEST_GROUP, while 101 / 100 = 1
     * matches no group and falls through to OTHER.
     */
    public static StatusCodeToMessage from(int errorNum) {
        for (StatusCodeToMessage group : values()) {
            if (group.mCode == errorNum / 100) {
                return group;
            }
        }
        return OTHER;
    }

    public String getValue() {
        return mGenerator == null
                ? name()
                : mGenerator.getMetaName();
    }
}
