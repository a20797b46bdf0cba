/*
 * Keeps the current user and passes login, logout, account switching and role data between the
 * game and AqyApi. login and logout only start the channel flow. Their results arrive through the
 * listeners that SdkAdapter.init registers, and those listeners call the result methods here. On
 * success a UserInfo is built and handed to Connect.login together with a notifier, and the
 * outcome reaches the game from there. A successful logout clears the stored user.
 */
package com.quicksdk.apiadapter.aiqiyou;

import android.app.Activity;
import android.util.Log;

import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.sdk.AqyApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {

	/**
	 * Null until a login or account-switch success builds it, and null again after logout success;
	 * getUserInfo returns it as is.
	 */
	private UserInfo userInfo = null;
	private String tag = ActivityAdapter.logTag;
	/**
	 * Set once AqyApi login returns without throwing and never cleared here; setGameRoleInfo uses
	 * it to choose the submit type.
	 */
	public boolean loggedIn = false;

	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	@Override
	public void login(final Activity activity) {
		// 登录
		Log.d(tag, "login");
		try {
			// The actual result comes back asynchronously through SdkAdapter's login listener;
			// only a synchronous exception is handled here.
			AqyApi.getInstance().login(activity);
			loggedIn = true;
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}
	}

	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String content) {
		Log.e(tag, "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void loginFailed(Throwable t) {
		Log.e(tag, "login failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void loginSuccessed(Activity activity, String uid,
			String userName, String token) {
		Log.d(tag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// The final login success or failure is reported to the login notifier by Connect, not by
		// this method.
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());
	}

	@Override
	public void logout(final Activity activity) {
		// 注销
		Log.d(tag, "logout");
		try {
			// As with login, the result arrives through the logout listener registered in
			// SdkAdapter.init.
			AqyApi.getInstance().logout(activity);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	public void logoutFailed(String content) {
		Log.e(tag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void logoutFailed(Throwable t) {
		Log.e(tag, "logout failed");
		SdkAdapter.printThrowableInfo(t);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(t.getMessage(), "");
		}
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	@Override
	public void setGameRoleInfo(final Activity activity,
			GameRoleInfo gameRoleInfo, boolean logined) {
		Log.d(tag, "setGameRoleInfo");
		// Stores the role data first because the CheckGameRoleInfo getters below read from it,
		// while the other fields come straight from gameRoleInfo.
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
		int roleType;
		// For example, logined false after a login call that did not throw gives 2, and neither
		// flag set gives 3; the number is sent as a string such as "2".
		if (logined) {
			roleType = 1;
		} else if (loggedIn) {
			roleType = 2;
		} else {
			roleType = 3;
		}
		final RolesInfo rolesInfo = new RolesInfo();
		rolesInfo.setRoleId(CheckGameRoleInfo.getGameRoleID());
		rolesInfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
		rolesInfo.setLeval(CheckGameRoleInfo.getGameRoleLevel());
		rolesInfo.setBalance(CheckGameRoleInfo.getGameBalance());
		rolesInfo.setRoleCombat(gameRoleInfo.getGameRolePower());
		rolesInfo.setVipLevel(CheckGameRoleInfo.getVipLevel());
		rolesInfo.setZoneId(CheckGameRoleInfo.getServerID());
		rolesInfo.setZoneName(CheckGameRoleInfo.getServerName());
		rolesInfo.setGuildName(CheckGameRoleInfo.getPartyName());
		rolesInfo.setSubmitType(roleType + "");
		rolesInfo.setRoleGender(gameRoleInfo.getGameRoleGender());
		rolesInfo.setPartyId(gameRoleInfo.getPartyId());
		rolesInfo.setPartyRoleName(gameRoleInfo.getPartyRoleName());
		rolesInfo.setPartyRoleId(gameRoleInfo.getPartyRoleId());
		rolesInfo.setProfessionId(gameRoleInfo.getProfessionId());
		rolesInfo.setProfession(gameRoleInfo.getProfession());
		rolesInfo.setFriendList(gameRoleInfo.getFriendlist());
		rolesInfo.setRoleCreateTime(gameRoleInfo.getRoleCreateTime());
		// The outcome goes to SdkAdapter's role listener, which only logs it.
		AqyApi.getInstance().submitRoleInfo(activity, rolesInfo);
	}

	public void switchAccountCanceled() {
		Log.d(tag, "switchAccount canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String content) {
		Log.e(tag, "switchAccount failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * Same as loginSuccessed except that Connect reports to the switch-account notifier.
	 */
	public void switchAccountSuccessed(Activity activity, String uid,
			String userName, String token) {
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	static class AdapterHolder {
		/**
		 * Created when AdapterHolder is first loaded, which makes this a lazily built, thread-safe
		 * singleton.
		 */
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder() {

		}
	}

}
