/*
 * Relays the channel's pay outcome to the QuickSDK pay notifier after logging it; when no notifier
 * is set, only the log happens.
 */
package com.quicksdk.apiadapter.aiqiyou;

import android.util.Log;

import com.quicksdk.QuickSDK;

/**
 * Hands pay results to the host's pay notifier.
 */
public class PayAdapter {

	private String tag = ActivityAdapter.logTag;

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public void paySuccessed() {
		Log.d(tag, "pay successed");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier().onSuccess();
		}
	}

	public void payFailed(String content) {
		Log.e(tag, "pay failed content：" + content);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			// A null content is sent as "", and the second argument is always "".
			QuickSDK.getInstance().getPayNotifier().onFailed(content == null ? "" : content, "");
		}
	}

	static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();
	}
}
