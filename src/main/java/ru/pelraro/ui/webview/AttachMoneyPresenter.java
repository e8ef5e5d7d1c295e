/*
 * Presenter for a web form that attaches a money transfer to a message. It adds three URL handlers
 * to the base authorized web-view presenter, and their callbacks land here. It records the
 * resulting AttachMoney, passes it back to the view, saves it for the account login and reports
 * each step to analytics tagged with the message type. The money field is null until a value is
 * restored or sent, and hasResult reports this when the form closes.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.domain.Phone;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.ui.webview.handler.ContactsUrlHandler;
import ru.pelraro.ui.webview.handler.MoneySendSuccessUrlHandler;
import ru.pelraro.ui.webview.handler.RedirectUrlHandler;
import ru.pelraro.utils.RandomStringGenerator;

public class AttachMoneyPresenter extends AuthorizedWebViewPresenterImpl
        implements AttachMoneyWebViewPresenter,
        MoneySendSuccessUrlHandler.ResultReceiver,
        RedirectUrlHandler.ResultReceiver,
        ContactsUrlHandler.ResultReceiver {

    private final AttachMoneyWebViewPresenter.View view;

    @Nullable
    private AttachMoney money;
    private final String messageType;

    public AttachMoneyPresenter(Context context, WebViewInteractor webViewInteractor, AttachMoneyWebViewPresenter.View view,
                                String login, String messageType, String initialUrl, UniversalLinkManager universalLinkManager) {
        super(context, webViewInteractor, view, login, initialUrl, universalLinkManager);
        this.view = view;
        this.messageType = messageType;
    }

    @Override
    protected Uri appendTrustedParams(Uri uri) {
        // Each call adds a new "messageid" parameter of 32 random alphanumeric characters, then
        // lets the base class append its own trusted parameters.
        return super.appendTrustedParams(
                uri.buildUpon()
                        .appendQueryParameter("messageid", RandomStringGenerator.generateRandomAlphanumeric(32))
                        .build()
        );
    }

    @Override
    protected List<UrlHandler> createUrlHandlers() {
        // The base class's handlers stay first; the three money-form handlers are appended after
        // them in this order.
        List<UrlHandler> handlers = super.createUrlHandlers();

        MoneySendSuccessUrlHandler moneySendSuccessUrlHandler = new MoneySendSuccessUrlHandler(this);
        RedirectUrlHandler redirectUrlHandler = new RedirectUrlHandler(this);
        ContactsUrlHandler contactsUrlHandler = new ContactsUrlHandler(this);

        handlers.add(moneySendSuccessUrlHandler);
        handlers.add(redirectUrlHandler);
        handlers.add(contactsUrlHandler);
        return handlers;
    }

    @Override
    public void restoreMoney(AttachMoney attachMoney) {
        money = attachMoney;
        view.returnMoney(attachMoney);
    }

    @Override
    public void selectPhone(Phone phone) {
        // Passes the normalized phone number to the page's window.setPhone function as a quoted
        // string argument.
        getWebViewInteractor().evaluateJavascript(String.format("window.setPhone('%s')", phone.getNormalizedPhone()));
        MailAppDependencies.analytics(getContext()).moneyTransferWebFormAction("ContactChosen", getMessageType());
    }

    @Override
    public void onMoneySent(AttachMoney attachMoney) {
        // The field is set first so that hasResult is true on close, then the value is persisted,
        // returned to the view and reported as parsed.
        money = attachMoney;
        saveMoney(attachMoney);
        view.returnMoney(attachMoney);
        MailAppDependencies.analytics(getContext()).moneyTransferComposeParsing("yes", getMessageType());
    }

    @Override
    public void onRedirect(String redirectUri) {
        view.openUrl(redirectUri);
        MailAppDependencies.analytics(getContext()).moneyTransferWebFormAction("ExternalURLOpened", getMessageType());
    }

    @Override
    public void onMoneyParseError() {
        // Result code -2 is set before closing so that the caller receives it along with the
        // closed form.
        view.setResultCode(-2);
        view.close();
        MailAppDependencies.analytics(getContext()).moneyTransferComposeParsing("no", getMessageType());
    }

    @Override
    public void onContactsRequested() {
        view.openPhoneSelection();
        MailAppDependencies.analytics(getContext()).moneyTransferWebFormAction("ContactsOpened", getMessageType());
    }

    private void saveMoney(AttachMoney attachMoney) {
        CommonDataManager.getInstance(getContext())
                .saveAttachMoney(attachMoney, getLogin());
    }

    @Keep
    private boolean hasResult() {
        return money != null;
    }

    @Keep
    public String getMessageType() {
        return messageType;
    }

    @Override
    public void onFinish() {
        // Reports whether a money result exists at the moment the form closes.
        MailAppDependencies.analytics(getContext()).moneyTransferWebFormClosed(hasResult(), getMessageType());
    }

    @Override
    public void saveState(AttachMoneyWebViewPresenter.State state) {
        state.setMoney(money);
    }
}
