package ru.pelraro.data.cmd.server.parser;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Builds money attaches from the JSON the payment pages report.
 */
public class MoneyFactory {

    /**
     * A transfer the user has just sent.
     */
    public static class OutgoingMoneyFactory {

        public AttachMoney create(JSONObject json) throws JSONException {
            return new AttachMoney(
                    json.getString("transaction_id"),
                    json.optString("status"),
                    json.optString("card_type"),
                    json.optString("currency"),
                    json.optLong("expires"),
                    json.optString("phone"),
                    json.optString("amount"));
        }
    }
}
