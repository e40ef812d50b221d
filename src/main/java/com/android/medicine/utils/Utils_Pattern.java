/*
 * Checks strings against fixed patterns for mobile numbers, user passwords and shorter clerk
 * passwords.
 */
package com.android.medicine.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法--验证
 */
public class Utils_Pattern {

	/**
	 * 判断是否为手机号
	 */
	public static boolean checkPhoneNumber(String phoneNumerS) {
		boolean checkPhoneNumber;
		// matches() needs the whole string to match: 11 digits starting with 1, so "13812345678"
		// passes and "+8613812345678" fails.
		Pattern p = Pattern.compile("[1][0123456789]\\d{9}");
		Matcher m = p.matcher(phoneNumerS);
		checkPhoneNumber = m.matches();
		return checkPhoneNumber;
	}

	/**
	 * 验证密码--6至16位数字字母组合
	 */
	public static boolean checkPassword(String password) {
		boolean check;
		// Letters or digits only, 6 to 16 long; an all-digit input such as "123456" also passes.
		Pattern p = Pattern.compile("^[A-Za-z0-9]{6,16}+$");
		Matcher m = p.matcher(password);
		check = m.matches();
		return check;

	}

	/**
	 * 验证店员密码--1至5位数字字母组合
	 */
	public static boolean checkClerKPassword(String password) {
		boolean check;
		// Between 1 and 5 letters or digits, so an empty string fails.
		Pattern p = Pattern.compile("^[A-Za-z0-9]{1,5}+$");
		Matcher m = p.matcher(password);
		check = m.matches();
		return check;

	}
}
