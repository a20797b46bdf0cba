package com.quicksdk.apiadapter.aiqiyou;

import java.util.Calendar;

/**
 * The channel's age flags for the host: whether the player is certified by the channel, and the age.
 */
public class ExtendAdapter {

	private boolean adultChannel;
	private int ageChannel;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/**
	 * The age in whole years from a birthday such as "2001-06-30" or "20010630"; 0 when it cannot
	 * be read.
	 */
	public int getAgeFromBirthTime(String birthday) {
		// Only the first eight digits count, read as yyyyMMdd. For example, "2001-06-30" gives
		// year 2001 and month-day 630.
		String digits = birthday == null ? "" : birthday.replaceAll("\\D", "");
		if (digits.length() < 8) {
			return 0;
		}
		int year = Integer.parseInt(digits.substring(0, 4));
		int monthDay = Integer.parseInt(digits.substring(4, 8));
		Calendar today = Calendar.getInstance();
		int age = today.get(Calendar.YEAR) - year;
		// Month and day are folded into MMDD so one comparison orders them. If the birthday is
		// still ahead this year, one year is taken off.
		if ((today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) < monthDay) {
			age--;
		}
		// A birthday in the future gives 0, not a negative age.
		return Math.max(age, 0);
	}

	public void setAdultChannel(boolean adultChannel) {
		this.adultChannel = adultChannel;
	}

	public boolean isAdultChannel() {
		return adultChannel;
	}

	public void setAgeChannel(int ageChannel) {
		this.ageChannel = ageChannel;
	}

	public int getAgeChannel() {
		return ageChannel;
	}

	static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();
	}
}
