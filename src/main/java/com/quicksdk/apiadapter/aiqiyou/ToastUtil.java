/*
 * Shows short toasts. showToast reuses one shared Toast, so a new message replaces the current
 * text instead of stacking another toast. showToastInThread instead posts a new toast to the UI
 * thread through the activity.
 */
package com.quicksdk.apiadapter.aiqiyou;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

	protected static Toast toast = null;

	private static long lastShowTime = 0;
	private static long currentTime = 0;
	private static String lastMessage;

	public static void show(Context context, String message) {
		ToastUtil.showToast(context, message);
		Log.w("ToastUtil", message);
	}

	/**
	 * Resolves the resource id through the context, then follows the String path.
	 */
	public static void showToast(Context _context, int resId) {
		showToast(_context, _context.getString(resId));
	}

	public static void showToast(Context _context, String message) {
		if (toast == null) {
			toast = Toast.makeText(_context, message, Toast.LENGTH_SHORT);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			// If the text matches the last message, the toast is shown again without resetting its
			// text; otherwise the text is stored and swapped in.
			if (message.equals(lastMessage)) {
				if (currentTime - lastShowTime > 0) {
					toast.show();
				}
			} else {
				lastMessage = message;
				toast.setText(message);
				toast.show();
			}
		}
		lastShowTime = currentTime;
	}

	// 在线程中显示Toast
	public static void showToastInThread(final Activity activity,
			final String message) {
		// runOnUiThread lets this be called from any thread, since toasts must be created on the
		// UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
