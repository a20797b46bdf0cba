/*
 * Builds and sends a signed scan-to-pay order request. Callers fill the order fields through the
 * setters and then call post. Post calls buildParams, which merges those fields with account and
 * game ids from the AccountManager and GameManager singletons and signs the map. The signed string
 * is then posted as the body to the scan URL through HttpRequestTask, which reports to the given
 * handler. Fields start as empty strings, so any field left unset is sent as an empty value.
 */
package com.weldatra.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.base.BaseProcess;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.paysdk.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ScanWxProcess extends BaseProcess {
    private String extraParam;
    private String title;
    private String price;
    private String body;
    private String code;
    private String extend;
    private String serverName;
    private String serverId;
    private String gamePlayerName;
    private String gamePlayerId;
    private String roleLevel;
    private String couponId;
    private String goodsReserve;
    /**
     * The empty-string defaults keep every put in buildParams non-null and let code.equals run
     * safely when code was never set.
     */
    public ScanWxProcess() {
        extraParam = "";
        title = "";
        price = "";
        body = "";
        code = "";
        extend = "";
        serverName = "";
        serverId = "";
        gamePlayerName = "";
        gamePlayerId = "";
        roleLevel = "";
        couponId = "";
        goodsReserve = "";
    }

    // 构建签名后的请求参数
    public String buildParams(){
        // Every field is put on each call, even when empty. Only coupon_id and the role block
        // below are conditional, so the set of signed keys depends on couponId and code.
        Map<String, String> postSign = new HashMap<String, String>();
        postSign.put("sdk_version", "1");
        postSign.put("title", title);
        postSign.put("price",price);
        postSign.put("body",body);
        postSign.put("account", AccountManager.getInstance().getAccount());
        postSign.put("game_id", GameManager.getInstance().getGameId());
        postSign.put("game_name", GameManager.getInstance().getGameName());
        postSign.put("game_appid", GameManager.getInstance().getGameAppId());
        postSign.put("code",code);
        postSign.put("extend",extend);
        postSign.put("extra_param",extraParam);
        postSign.put("user_id", AccountManager.getInstance().getUserId());
        postSign.put("small_id",AccountManager.getInstance().getSmallId());

        // An empty couponId leaves the coupon_id key out entirely rather than sending it blank.
        if(!StringUtil.isEmpty(couponId)){
            postSign.put("coupon_id",couponId);
        }

        // Role and server details are sent only when code is exactly "1". Any other value,
        // including the empty default, omits all six keys. Code must not be null here, since
        // equals is called on it.
        if(code.equals("1")){

            postSign.put("server_name",serverName);
            postSign.put("server_id",serverId);
            postSign.put("game_player_name",gamePlayerName);
            postSign.put("game_player_id",gamePlayerId);
            postSign.put("role_level",roleLevel);
            postSign.put("goods_reserve",goodsReserve);
        }

        LogUtil.info("ScanWxProcess", "fun#post postSign:" + postSign.toString());
        return SignUtils.sign(postSign);
    }

    @Override
    public void post(Handler handler) {
        // Parameters are built and signed before the handler is checked, so a null handler still
        // logs the signed map. The signed string is used as the body without an emptiness check.
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            LogUtil.error("ScanWxProcess", "fun#post UnsupportedEncodingException:" + e);
            params = null;
        }

        // A failed body entity sets params to null, so this single check covers both the missing
        // handler and the encoding failure; either way nothing is sent.
        if (handler == null || params == null) {
            LogUtil.error("ScanWxProcess", "fun#post handler is null or url is null");
        } else {
            HttpRequestTask http = new HttpRequestTask(handler);
            http.post(ApiUrls.getInstance().getScanWxUrl(), params);
        }
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsReserve(String goodsReserve) {
        this.goodsReserve = goodsReserve;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGamePlayerId(String gamePlayerId) {
        this.gamePlayerId = gamePlayerId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setGamePlayerName(String gamePlayerName) {
        this.gamePlayerName = gamePlayerName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
