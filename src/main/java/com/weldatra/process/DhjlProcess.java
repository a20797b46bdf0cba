/*
 * Builds a signed POST for the DHJL endpoint and sends it through HttpRequestTask, which reports
 * results to the given Handler. The request carries the current user id, the game id, a payload
 * supplied by the caller and the fixed type 3. setPayload must be called before postRequest,
 * because the payload is read only while the request is built.
 */
package com.weldatra.process;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * DHJL 信息提交接口
 * 
 */
public class DhjlProcess {
	
	/**
	 * Set by setPayload and read only in postRequest; if it was never set it stays null and goes
	 * into the signed map as null.
	 */
	private String payload;

	/**
	 * 提交数据给服务器
	 * 
	 */
	public void postRequest(Handler handler) {

		// 校验参数
		if (handler == null) {

			LogUtil.e("DHJLProcess", "fun#post handler is null");
			return;
		}

		// 构造http请求任务
		Map<String, String> postSign = new HashMap<String, String>();
		postSign.put("user_id", AccountManager.getInstance().getUserId());
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("p", payload);
		postSign.put("type", "3");

		// An empty or null signed string ends the call with only a log entry, so no request is
		// sent.
		String param = SignUtils.sign(postSign);
		if (TextUtils.isEmpty(param)) {
			LogUtil.e("DHJLProcess", "fun#post param is null");
			return;
		}

		RequestParams reqParams = new RequestParams();
		LogUtil.i("DHJLProcess", "fun#post postSign:" + postSign.toString());

		try {
			reqParams.setBodyEntity(new StringEntity(param));
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("DHJLProcess", "fun#post UnsupportedEncodingException:" + e);
			reqParams = null;
		}

		if (reqParams != null) {
			// 调用http请求数据
			HttpRequestTask pt = new HttpRequestTask(handler);
			pt.post(ApiUrls.getInstance().getDhjlUrl(), reqParams);
		} else {
			LogUtil.e("DHJLProcess", "fun#post RequestParams is null");
		}
	}

	/**
	 * @param payload the payload to set
	 */
	public void setPayload(String payload) {
		this.payload = payload;
	}
	
}
