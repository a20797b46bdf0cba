/*
 * Connects the game-facing notifier framework to the AqyApi channel SDK. init registers one AqyApi
 * listener each for init, login, pay, role submission and logout, and only then calls AqyApi init.
 * Each listener turns the channel's result code into a success or failure call on this class,
 * UserAdapter or PayAdapter. exit follows the same pattern with its own listener. Results reach
 * the game through the notifiers held by QuickSDK.getInstance(). Each notifier is null-checked, so
 * a result is dropped if its notifier is not set.
 */
package com.quicksdk.apiadapter.aiqiyou;

import android.app.Activity;
import android.util.Log;

import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkExitListener;
import com.meldatec.baselibrary.event.ISdkInitListener;
import com.meldatec.baselibrary.event.ISdkLogoutListener;
import com.meldatec.baselibrary.event.ISdkLoginListener;
import com.meldatec.baselibrary.event.ISdkPayListener;
import com.meldatec.baselibrary.event.ISdkRoleListener;
import com.meldatec.sdk.AqyApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	public static int initCode;
	public static String sdkToken = "";
	/**
	 * Copied once from ActivityAdapter.logTag when this class is initialised.
	 */
	static String tag = ActivityAdapter.logTag;
	public static String sdkUid;
	private boolean showExitDialog = true;

	/**
	 * The holder class is loaded on first call, so the single instance is created lazily, and JVM
	 * class initialisation keeps that creation thread-safe.
	 */
	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * Writes the whole stack trace as one Log.e entry between two marker lines; UserAdapter's
	 * failure paths reuse it.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		Log.e(tag, sw.toString());
		Log.e(tag, "====printThrowableInfo end====");
	}

	@Override
	public void checkUpdate(Activity activity) {
		// 不做更新检测
	}

	@Override
	public void exit(final Activity activity) {
		// 退出
		Log.d(tag, "exit");
		try {
			// The listener is set before AqyApi exit is called so the exit result has somewhere to
			// go; any code other than RESULT_SUCCESS becomes a failure with an empty message.
			AqyApi.getInstance().setSdkExitListener(new ISdkExitListener() {

				@Override
				public void exitResult(int code) {
					Log.d(tag, "exitResult " + code);
					if (code == SDKContants.RESULT_SUCCESS) {
						exitSuccessed();
					} else {
						exitFailed("");
					}
				}

			});
			AqyApi.getInstance().exit(activity);
		} catch (Exception e) {
			// Only exceptions thrown synchronously by setting the listener or calling exit land
			// here; they are both reported to ExCollector and passed to the exit notifier as a
			// failure.
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitFailed(String content) {
		Log.e(tag, "exit failed :" + content);
		// A null content becomes "", so the notifier never receives a null message; the second
		// argument is always "".
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void exitFailed(Throwable t) {
		Log.e(tag, "exit failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			// Unlike the String overload, this passes t.getMessage() unchanged, which can be null.
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.3.1"; // 返回渠道SDK的版本
	}

	@Override
	public String getSdkSubVersion() {
		return "4"; // 渠道子版本号
	}

	@Override
	public void init(final Activity activity) {
		// 初始化
		Log.d(tag, "init");
		try {
			// Every listener is registered before the init call at the end, so callbacks fired
			// during or after init find them in place; a null result counts as failure.
			AqyApi.getInstance().setSdkInitListener(new ISdkInitListener() {

				@Override
				public void initResult(SdkInitResult sdkInitResult) {
					if (sdkInitResult == null) {
						initFailed("");
					} else {
						int errorCode = sdkInitResult.getErrorCode();
						if (errorCode == SDKContants.RESULT_SUCCESS) {
							initSuccessed();
						} else {
							initFailed("");
						}
					}
				}

			});
			// Captured once as final locals so the anonymous listeners can reach the singletons.
			final UserAdapter userAdapter = UserAdapter.getInstance();
			AqyApi.getInstance().setSdkLoginListener(new ISdkLoginListener() {

				// 登录回调
				@Override
				public void loginResult(SdkLoginResult sdkLoginResult) {
					if (sdkLoginResult == null) {
						userAdapter.loginFailed("");
					} else {
						int errorCode = sdkLoginResult.getErrorCode();
						if (errorCode == SDKContants.RESULT_SUCCESS) {
							String uid = sdkLoginResult.getUserId();
							String token = sdkLoginResult.getToken();
							boolean userCertification = sdkLoginResult.isUserCertification();
							String userBirthday = sdkLoginResult.getUserBirthday();
							// The user name is passed as "", so UserInfo gets an empty name; uid
							// and token come straight from the channel result.
							userAdapter.loginSuccessed(activity, uid, "",
									token);

							ExtendAdapter extendAdapter = ExtendAdapter.getInstance();
							// Age settings change only for certified users; in that case the adult
							// flag is set to true whatever age getAgeFromBirthTime derives from
							// the birthday.
							if (userCertification) {
								int ageFromBirthTime = extendAdapter.getAgeFromBirthTime(userBirthday); // 年龄
								extendAdapter.setAdultChannel(true);
								extendAdapter.setAgeChannel(ageFromBirthTime);
							}
						} else {
							userAdapter.loginFailed("");
						}
					}
				}

			});
			final PayAdapter payAdapter = PayAdapter.getInstance();
			AqyApi.getInstance().setSdkPayListener(new ISdkPayListener() {

				// 支付结果
				@Override
				public void payResult(SdkPayResult sdkPayResult) {
					Log.d(tag, "payResult " + sdkPayResult);
					if (sdkPayResult == null) {
						payAdapter.payFailed("");
					} else {
						int errorCode = sdkPayResult.getErrorCode();
						if (errorCode == SDKContants.RESULT_SUCCESS) {
							payAdapter.paySuccessed();
						} else {
							payAdapter.payFailed("");
						}
					}
				}

			});
			AqyApi.getInstance().setSdkRoleListener(new ISdkRoleListener() {

				// 提交角色信息结果
				@Override
				public void submitResult(int code) {
					Log.d(tag, "submitResult " + code);
					if (code == SDKContants.RESULT_SUCCESS) {
						// Role submission results are only logged; no notifier is told.
						Log.d(tag, "\u4e0a\u4f20\u2ec6\u2f8a\u4fe1\u606f\u6210\u529f");
					} else {
						Log.d(tag, "\u4e0a\u4f20\u2ec6\u2f8a\u4fe1\u606f\u5931\u8d25");
					}
				}

			});
			AqyApi.getInstance().setSdkLogoutListener(new ISdkLogoutListener() {
				// 注销回调
				@Override
				public void logoutResult(int code) {
					Log.d(tag, "logoutResult");
					if (code == SDKContants.RESULT_SUCCESS) {
						// Logout success clears UserAdapter's stored user before the game is
						// notified.
						userAdapter.logoutSuccessed();
					} else {
						userAdapter.logoutFailed("");
					}
				}
			});

			AqyApi.getInstance().init(activity, true);
		} catch (Exception e) {
			// Any exception while registering listeners or calling init is reported under the INIT
			// node and sent to the init notifier.
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String content) {
		Log.e(tag, "init failed:" + content);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void initFailed(Throwable t) {
		Log.e(tag, "init failed");
		printThrowableInfo(t);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	// 是否显示退出提示框
	@Override
	public boolean isShowExitDialog() {
		// Never reassigned in this class, so this always returns true.
		return showExitDialog;
	}

	static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {

		}
	}
}
