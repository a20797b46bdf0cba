package com.quicksdk.apiadapter.aiqiyou;

/**
 * The plug-in's log tag.
 */
public class ActivityAdapter {

	/**
	 * CheckGameRoleInfo and PayAdapter use this as their Android log tag.
	 */
	public static final String logTag = "channel.aiqiyou";
}
