/*
 * Regular expression checks for phone number strings. Each method compiles its pattern on every
 * call and requires the whole input to match. A null input throws NullPointerException from
 * Pattern.matcher.
 */
package com.android.medicine.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {
	
    /**
     * 验证固定的电话号码
     * @param phoneNumer
     * @return 
     */
    public static boolean checkTelePhoneNumber(String phoneNumer) {
    	
        // Example: "021-12345678" matches (3 digits, a hyphen, 8 digits), but "02112345678" fails
        // because there is no hyphen.
        String str = "\\d{3,5}-\\d{6,8}";
        
        Pattern p = Pattern.compile(str);
        
        Matcher matcher = p.matcher(phoneNumer);
        
        return matcher.matches();
	}
    
    /**
	 * 验证输入手机号或固定号码
	 * @param text 输入的字符串
	 * @return 是否电话或是否手机号码
	 */
	public static boolean isMobileValidate(String text) {
	    // Accepts a 0 followed by a 2- or 3-digit area code (hyphen optional) and 7 to 8 digits,
	    // any 11-digit number starting with 1, or 400 followed by 7 digits. Example: "4001234567"
	    // passes.
	    String regexF = "((^0((\\d{2}-)|\\d{2})\\d{7,8}$)|(^0((\\d{3}-)|\\d{3})\\d{7,8}$)|(^1\\d{10}$)|(^400\\d{7}$))";
	    Pattern pattern = Pattern.compile(regexF);
	    Matcher matcher = pattern.matcher(text);
	    return matcher.matches();
	}
    
    
		/**
		 * 检验手机号
		 * @param phoneNumer
		 * @return 
		 */
	    public static boolean checkMobilePhone(String phoneNumer) {
	    	
	    	// 移动电话：1开头的11位数字
	    	String telRegex = "[1][0123456789]\\d{9}";
	        
	        // The pattern requires 1, then any digit, then 9 more digits, for 11 digits in total.
	        // "12345678901" passes; a 10-digit number fails.
	        Pattern p = Pattern.compile(telRegex);
	        
	        Matcher matcher = p.matcher(phoneNumer);
	        
	        return matcher.matches();	
		}

}
