package com.weldatra.http;

import com.weldatra.open.AuthenticationResult;
import com.weldatra.session.AccountManager;

import org.json.JSONObject;

/**
 * Asks for the logged-in account's real-name result and keeps it: the account's real-name status and
 * birthday, and AuthenticationResult's age status.
 */
public class GetAgeResultHttp extends HttpRequestTask {

    public GetAgeResultHttp() {
        // There is no handler, so the result is only stored and send delivers nothing.
        super(null);
    }

    @Override
    protected void onSuccess(JSONObject answer) {
        JSONObject data = answer.optJSONObject("data");
        AccountManager.getInstance().account.setRealNameStatus(data.optString("real_name_status"));
        AccountManager.getInstance().account.setBirthday(data.optString("birthday"));
        // The age status is worked out from the same two values stored just above, so the account
        // and AuthenticationResult agree.
        AuthenticationResult.AgeStatus = AuthenticationResult.ageStatus(data.optString("real_name_status"),
                data.optString("birthday"));
        AuthenticationResult.UserBirthday = data.optString("birthday");
    }
}
