/*
 * Server command parameters that keep all base behaviour except the needAppendEmail hook, which
 * always answers true; the base class decides what that flag changes.
 */
package ru.pelraro.serverapi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;

public class ServerCommandEmailParams extends ServerCommandBaseParams {

    public ServerCommandEmailParams(@NotNull AccountInfo accountInfo, @Nullable FolderState folderState) {
        super(accountInfo, folderState);
    }

    @Override
    protected boolean needAppendEmail() {
        return true;
    }
}
