package ru.pelraro.auth;

import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.pelraro.auth.request.AuthorizeRequestCommand;
import ru.pelraro.auth.request.AuthorizeResult;
import ru.pelraro.auth.request.VKOauth2SendAgentRequest;
import ru.pelraro.auth.request.YahooOauth2SendAgentRequest;
import ru.pelraro.auth.request.YandexOauth2SendAgentRequest;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * Puts the app's tokens, given by a send-agent request, into the sign-in result.
 */
public final class OAuthRequestSender {

    private OAuthRequestSender() {
    }

    public static void handleSendAgentResult(@Nullable VKOauth2SendAgentRequest command, Bundle result) {
        applyResult(command, result);
    }

    public static void applyYandexResult(YandexOauth2SendAgentRequest command, Bundle result) {
        applyResult(command, result);
    }

    public static void applyYahooResult(YahooOauth2SendAgentRequest command, Bundle result) {
        applyResult(command, result);
    }

    private static void applyResult(@Nullable Command<?, ?> command, Bundle result) {
        Object status = command == null ? null : command.getResult();
        if (!(status instanceof CommandStatus.OK)) {
            return;
        }
        Object data = ((CommandStatus.OK<?>) status).getData();
        if (!(data instanceof AuthorizeResult)) {
            return;
        }
        ((AuthorizeResult) data).accept(new AuthorizeResult.AuthorizeResultVisitor<Void>() {
            @Override
            public Void visit(AuthorizeRequestCommand.OAuthTokensResult tokens) {
                result.putString(AccountManager.KEY_AUTHTOKEN, tokens.getAccessToken());
                result.putString("refresh_token", tokens.getRefreshToken());
                return null;
            }

            @Override
            public Void visit(AuthorizeRequestCommand.MpopCookieResult cookie) {
                result.putString(AccountManager.KEY_AUTHTOKEN, cookie.getCookie());
                return null;
            }
        });
    }
}
