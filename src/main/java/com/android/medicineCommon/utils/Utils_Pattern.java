/*
 * Static checks of user input by regular expression and by checksum, plus a helper that masks part
 * of a string with asterisks.
 */
package com.android.medicineCommon.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pattern 工具类
 */
public class Utils_Pattern {
    /**
     * matches() needs the whole string to fit: 11 digits starting with 1, e.g. 13812345678. A null
     * argument throws.
     */
    public static boolean checkPhoneNumber(String phoneNumerS) {
        String reg = "[1][0123456789]\\d{9}";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(phoneNumerS);
        return m.matches();
    }

    /**
     * Accepts 6 to 16 ASCII letters or digits only; the + after the count is possessive and
     * changes no result.
     */
    public static boolean checkPassword(String password) {
        String reg = "^[A-Za-z0-9]{6,16}+$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * 验证身份证是否合法
     */
    public static boolean checkPersonICCard(String sPaperId) {
        // 判断18位身份证的合法性
        if (18 != sPaperId.length()) {
            return false;
        }
        long lSumQT = 0;
        // Weights for the first 17 characters; the weighted sum modulo 11 indexes sChecker to give
        // the expected 18th character.
        int R[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // 这是除以11后，可能产生的11位余数、验证码，也就是用来验证前面的身份证号是否合法
        char sChecker[] = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        // 对前17位数字的权求和
        char[] sPaperIdNum = sPaperId.toCharArray();
        for (int i = 0; i < 18; i++) {
            // Because && binds tighter than ||, only digits pass, except that position 17 may also
            // be an uppercase X; a lowercase x fails.
            if (Character.isDigit(sPaperIdNum[i]) || 'X' == sPaperIdNum[i]
                    && 17 == i) {
                if (i <= 16) {
                    lSumQT += (sPaperIdNum[i] - '0') * R[i];
                }
            } else {
                return false;
            }
        }
        // 计算出验证码
        int modVal = (int) lSumQT % 11;
        if (sChecker[modVal] == sPaperIdNum[17]) {
            return true;
        }
        return false;
    }

    /**
     * Masks 1-based positions bigIndex through lowerIndex inclusive:
     * hidePartContent("13812345678", 4, 7) gives 138****5678. A lowerIndex of 0 returns an empty
     * string.
     */
    public static String hidePartContent(String content,int bigIndex,int lowerIndex){
        StringBuilder temp = new StringBuilder();
        char value;
        if(lowerIndex==0){
            return "";
        }

        for(int i=0;i<content.length();i++){
            value = content.charAt(i);

            if((i >= bigIndex - 1) && i <= (lowerIndex - 1)){
                temp.append('*');
            }else{
                temp.append(value);
            }
        }

        return temp.toString();
    }
}
