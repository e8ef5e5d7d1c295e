package ru.pelraro.data.cmd.server;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.logic.content.MetaThreadEnableState;

/**
 * What the user data request reports: the legacy account-wide meta threads flag and the per-folder
 * meta thread states, when the server sends them.
 */
public class GetUserDataResult {

    private final boolean metaThreadsEnabled;
    @Nullable
    private final List<MetaThreadEnableState> metaThreadStates;

    public GetUserDataResult(boolean metaThreadsEnabled, @Nullable List<MetaThreadEnableState> metaThreadStates) {
        this.metaThreadsEnabled = metaThreadsEnabled;
        this.metaThreadStates = metaThreadStates;
    }

    public boolean isMetaThreadsEnabled() {
        return metaThreadsEnabled;
    }

    @Nullable
    public List<MetaThreadEnableState> getMetaThreadStates() {
        return metaThreadStates;
    }
}
