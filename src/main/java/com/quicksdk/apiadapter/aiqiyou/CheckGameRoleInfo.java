/*
 * Gives the channel adapter the role last handed over by the game, field by field. setGameRoleInfo
 * replaces the one shared role, and each getter passes its field through checked: an empty field
 * is logged as a warning and read as a fallback, "0" for level, balance and VIP level and "" for
 * the rest.
 */
package com.quicksdk.apiadapter.aiqiyou;

import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Checks the role the game hands over: an empty value is logged, and the numbers the game leaves
 * empty (level, balance, VIP level) read as "0".
 */
public class CheckGameRoleInfo {

	/**
	 * Starts as an empty role, so the getters work before any role is set; a null from
	 * setGameRoleInfo also becomes an empty role.
	 */
	private static GameRoleInfo roleInfo = new GameRoleInfo();

	public static void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
		roleInfo = gameRoleInfo == null ? new GameRoleInfo() : gameRoleInfo;
	}

	/**
	 * TextUtils.isEmpty is true for null and for "", so both log and return the fallback; a null
	 * level, for example, logs "GameRoleInfo.gameRoleLevel is empty" and reads as "0".
	 */
	private static String checked(String name, String value, String empty) {
		if (TextUtils.isEmpty(value)) {
			Log.w(ActivityAdapter.logTag, "GameRoleInfo." + name + " is empty");
			return empty;
		}
		return value;
	}

	public static String getGameRoleID() {
		return checked("gameRoleID", roleInfo.getGameRoleID(), "");
	}

	public static String getGameRoleName() {
		return checked("gameRoleName", roleInfo.getGameRoleName(), "");
	}

	public static String getGameRoleLevel() {
		return checked("gameRoleLevel", roleInfo.getGameRoleLevel(), "0");
	}

	public static String getGameBalance() {
		return checked("gameBalance", roleInfo.getGameBalance(), "0");
	}

	public static String getVipLevel() {
		return checked("vipLevel", roleInfo.getVipLevel(), "0");
	}

	public static String getServerID() {
		return checked("serverID", roleInfo.getServerID(), "");
	}

	public static String getServerName() {
		return checked("serverName", roleInfo.getServerName(), "");
	}

	public static String getPartyName() {
		return checked("partyName", roleInfo.getPartyName(), "");
	}
}
