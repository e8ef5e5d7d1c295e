/*
 * Contract between an authorized web-view screen and its presenter. View lists the calls the
 * presenter makes into the screen, together with opening a file chooser and showing error
 * messages. The presenter side exposes lifecycle calls; AbstractAuthorizedWebViewActivity calls
 * initialize before getAttachReceiver and start, and calls onFinish from finish.
 */
package ru.pelraro.ui.webview;

import android.content.Intent;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.pelraro.ui.webview.attach.WebViewAttachReceiver;

public interface AuthorizedWebViewPresenter {

	interface CanOpenFileChooser {

		boolean openFileChooser(WebChromeClient.FileChooserParams fileChooserParams);
	}

	interface ErrorProcessor {

		void showErrorMessage(@StringRes int errorText);
	}

	interface View extends CanOpenFileChooser, ErrorProcessor {

		void showNotAuthorized(String login);

		void setProgressVisible(boolean progressVisible);

		void close();

		void startIntent(Intent intent);

		void handleUnrecoverableError();

		void showTitle(String title);
	}

	void initialize();

	void start();

    void stop();

	@NonNull
	WebViewAttachReceiver getAttachReceiver();

	void onFinish();

	void onBackPressed();

}
