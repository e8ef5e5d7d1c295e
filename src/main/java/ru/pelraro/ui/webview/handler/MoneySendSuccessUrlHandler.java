/*
 * Claims the internal success URL, reads its data query parameter as JSON and turns it into an
 * AttachMoney for the receiver. A missing parameter or unparsable JSON calls onMoneyParseError
 * instead.
 */
package ru.pelraro.ui.webview.handler;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.cmd.server.parser.MoneyFactory;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SuccessHandler")
public class MoneySendSuccessUrlHandler extends BaseUrlHandler<MoneySendSuccessUrlHandler.ResultReceiver> {

	private static final Log log = Log.getLog(MoneySendSuccessUrlHandler.class);

	public MoneySendSuccessUrlHandler(ResultReceiver receiver) {
		super(receiver);
	}

	@Override
	public void handleUrl(String url) {
		final MoneyFactory.OutgoingMoneyFactory moneyFactory = new MoneyFactory.OutgoingMoneyFactory();
		final String data = Uri.parse(url).getQueryParameter("data");
		if (data == null) {
			getReceiver().onMoneyParseError();
			log.e("money attach data is missing");
			return;
		}
		try {
			getReceiver().onMoneySent(moneyFactory.create(new JSONObject(data)));
		} catch (JSONException e) {
			getReceiver().onMoneyParseError();
			log.e("error parsing money attach", e);
		}
	}

	@Override
	protected List<String> getUrlPrefixes() {
		return Collections.singletonList("internal-api://success");
	}

	public interface ResultReceiver {
		void onMoneySent(AttachMoney attachMoney);
		void onMoneyParseError();
	}
}
