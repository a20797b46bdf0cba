/*
 * Builds each weldatra server address from the game url that GameInfoReader reads through MCApi's
 * current Activity, followed by "/sdk/" and a fixed path. Nothing but the one shared instance is
 * cached: every getter rebuilds its address, so it follows whatever Activity MCApi holds at the
 * time of the call.
 */
package com.weldatra.config;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.GameInfoReader;

/**
 * The weldatra server's addresses, under the game's gameurl.
 */
public class ApiUrls {

    private static ApiUrls instance;

    public static ApiUrls getInstance() {
        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    /**
     * For example, url("user_login") gives the game url followed by "/sdk/user_login"; the game
     * url is joined as read, with no slash trimmed or added.
     */
    private String url(String path) {
        return GameInfoReader.getInstance().getGameUrl(MCApiFactory.getMCApi().getContext()) + "/sdk/" + path;
    }

    public String getLoginUrl() {
        return url("user_login");
    }

    public String getUploadRoleUrl() {
        return url("upload_role");
    }

    public String getRealNameStatusUrl() {
        return url("real_name_status");
    }

    public String getCertificateUrl() {
        return url("certificate");
    }

    public String getScanWxUrl() {
        return url("scan_wx");
    }

    public String getAntiAddictionUrl() {
        return url("anti_addiction");
    }

    public String getDhjlUrl() {
        return url("dhjl");
    }

    public String getAgeResultUrl() {
        return url("age_result");
    }

    public String getHelperListUrl() {
        return url("helper_list");
    }

    /**
     * The path here is msg_list.
     */
    public String getMsgTzUrl() {
        return url("msg_list");
    }

    public String getNoticeUrl() {
        return url("notice");
    }

    /**
     * Points exchange uses the path points_exchange.
     */
    public String getPointsUrl() {
        return url("points_exchange");
    }

    public String getShareUrl() {
        return url("share");
    }

    public String getSignDetUrl() {
        return url("sign_det");
    }

    public String getSignInUrl() {
        return url("sign_in");
    }

    public String getUserInfoUrl() {
        return url("user_info");
    }
}
