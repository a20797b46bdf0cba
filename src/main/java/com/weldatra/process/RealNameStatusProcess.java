/*
 * Asks the server for the current user's real-name verification status and posts the request with
 * RealNameHttpTask. The request is built by signing the promote id, the user id and the game id.
 * The Context given at construction goes along with each request, and results are delivered to the
 * Handler passed to postRequest. A null handler, an empty signature or an encoding error only logs
 * and returns.
 */
package com.weldatra.process;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.RealNameHttpTask;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RealNameStatusProcess {
	/**
	 * Kept for the lifetime of this object and handed to RealNameHttpTask on every post.
	 */
	private final Context context;

	public RealNameStatusProcess(Context context) {
		this.context = context;
	}

	/**
	 * 请求实名认证状态
	 */
	public void postRequest(Handler handler) {

		// 校验参数
		if (handler == null) {

			LogUtil.e("RealNameStatusProcess", "fun#post handler is null");
			return;
		}

		// 构造http请求任务
		Map<String, String> postSign = new HashMap<String, String>();
		postSign.put("promote_id", GameManager.getInstance().getPromoteId());
		postSign.put("user_id", AccountManager.getInstance().getUserId());
		postSign.put("game_id", GameManager.getInstance().getGameId());

		String param = SignUtils.sign(postSign);
		if (TextUtils.isEmpty(param)) {
			LogUtil.e("RealNameStatusProcess", "fun#post param is null");
			return;
		}

		RequestParams reqParams = new RequestParams();
		LogUtil.i("RealNameStatusProcess", "fun#post postSign:" + postSign.toString());

		try {
			reqParams.setBodyEntity(new StringEntity(param));
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("RealNameStatusProcess", "fun#post UnsupportedEncodingException:" + e);
			// Nulling the params sends control to the else branch, so the request is skipped after
			// the log entry.
			reqParams = null;
		}

		if (reqParams != null) {
			// 调用http请求数据
			RealNameHttpTask pt = new RealNameHttpTask(handler);
			pt.post(ApiUrls.getInstance().getRealNameStatusUrl(), reqParams, context);
		} else {
			LogUtil.e("RealNameStatusProcess", "fun#post RequestParams is null");
		}
	}
}
