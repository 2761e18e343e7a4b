/*
 * Rates a password from STRENGTH_LEVEL_1 to STRENGTH_LEVEL_5 by its length band and by whether it
 * is all ASCII digits or all ASCII letters. When the rating is level 3 or lower, random characters
 * drawn with SecureRandom are appended. In padIfWeak, evaluateStrength decides whether to pad,
 * padToMinLength picks how many characters to add, and generateRandomString produces them.
 */
package com.quaroza.baselib.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 检验强度, 不足位数补齐
 */
public final class PasswordUtils {

    /**
     * Length that padding aims for; MIN_LENGTH is the fewest characters padding ever appends.
     */
    private static final int PASSWORD_TARGET_LENGTH = 10;
    private static final int MIN_LENGTH = 4;

    /**
     * 密码强度最弱:1
     */
    public static final int STRENGTH_LEVEL_1 = 1;

    /**
     * 密码强度弱:2
     */
    public static final int STRENGTH_LEVEL_2 = 2;

    /**
     * 密码强度中:3
     */
    public static final int STRENGTH_LEVEL_3 = 3;

    /**
     * 密码强度强:4
     */
    public static final int STRENGTH_LEVEL_4 = 4;

    /**
     * 密码强度最强:5
     */
    public static final int STRENGTH_LEVEL_5 = 5;

    /**
     * 密码强度检验
     *
     * @param password 密码
     * @return 强度
     */
    private static int evaluateStrength(String password) {
        // A length of 4 or less, including an empty string, is always level 1. Above that the
        // bands are 5, 6 to 9, 10 to 14 and over 14. In each band, a password of only digits or
        // only letters scores one level below a mixed one. Example: "abc123" (6, mixed) is level
        // 3, "abcdefghij" (10, letters) is level 3, and "Abc123!xyz9" (11, mixed) is level 4.
        if (password.length() <= 4) {
            return STRENGTH_LEVEL_1;
        } else if ((password.length() < 6)
                && (isDigitsOnly(password) || isLettersOnly(password))) {
            return STRENGTH_LEVEL_1;
        } else if ((password.length() < 6)
                && (!isDigitsOnly(password) && !isLettersOnly(password))) {
            return STRENGTH_LEVEL_2;
        } else if ((password.length() >= 6 && password.length() <= 9)
                && (isDigitsOnly(password) || isLettersOnly(password))) {
            return STRENGTH_LEVEL_2;
        } else if ((password.length() >= 6 && password.length() <= 9)
                && (!isDigitsOnly(password) && !isLettersOnly(password))) {
            return STRENGTH_LEVEL_3;
        } else if ((password.length() >= 10 && password.length() <= 14)
                && (isDigitsOnly(password) || isLettersOnly(password))) {
            return STRENGTH_LEVEL_3;
        } else if ((password.length() >= 10 && password.length() <= 14)
                && (!isDigitsOnly(password) && !isLettersOnly(password))) {
            return STRENGTH_LEVEL_4;
        } else if (password.length() > 14
                && (isDigitsOnly(password) || isLettersOnly(password))) {
            return STRENGTH_LEVEL_4;
        } else if (password.length() > 14
                && (!isDigitsOnly(password) && !isLettersOnly(password))) {
            return STRENGTH_LEVEL_5;
        } else
            return STRENGTH_LEVEL_4;
    }

    /**
     * 密码伪随机长度补齐.
     *
     * @param password 密码
     */
    private static String padToMinLength(String password) {
        // Appends needLength characters when that exceeds MIN_LENGTH, otherwise MIN_LENGTH.
        // Example: "abc" needs 7 and gets 7, reaching length 10; "abcdefg" needs 3 but gets 4,
        // reaching 11; a 12-character password still gets 4.
        int needLength = PASSWORD_TARGET_LENGTH - password.length();
        return password + (needLength > MIN_LENGTH ? generateRandomString(PASSWORD_TARGET_LENGTH - password.length())
                : generateRandomString(MIN_LENGTH));
    }

    /**
     * 产生随机序列.
     * <p>
     * 产生由0-9，a-z, A-Z及-+!@*组成的随机序列
     * </p>
     *
     * @param length 长度
     * @return 随机序列
     */
    private static String generateRandomString(int length) {
        // The alphabet has 67 characters: 26 lower-case, 26 upper-case, 10 digits and 5 symbols.
        // Each position is drawn independently with SecureRandom, so characters can repeat.
        String passwords = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-+!@*";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            sb.append(passwords.charAt(random.nextInt(passwords.length())));
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否由数字组成
     *
     * @param str 字符串
     * @return 验证结果
     */
    private static boolean isDigitsOnly(String str) {
        // An empty string returns true, so it counts as digits only; the loop stops at the first
        // character outside '0' to '9'.
        boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                result = false;
                break;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * 判断字符串是否由字符组成
     *
     * @param str 字符串
     * @return 验证结果
     */
    private static boolean isLettersOnly(String str) {
        // Only ASCII a to z and A to Z pass, so accented or other Unicode letters make the result
        // false; an empty string returns true.
        boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) < 'a' || str.charAt(i) > 'z') && (str.charAt(i) < 'A' || str.charAt(i) > 'Z')) {
                result = false;
                break;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断字符串中是否有空格
     *
     * @param str 字符串
     * @return 验证结果
     */
    private static boolean containsSpace(String str) {
        // Only the plain space character counts; tabs and other whitespace do not.
        boolean result = false;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ' ') {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 密码不足位数随机补齐.
     *
     * @param password 密码
     * @return 补齐后的密码
     */
    private static String padIfWeak(String password) {
        // Levels 1 to 3 are padded, and levels 4 and 5 come back unchanged. Example: "abc123" is
        // level 3 and gains 4 random characters; "Abc123!xyz9" is level 4 and is returned as is.
        return evaluateStrength(password) <= STRENGTH_LEVEL_3 ? padToMinLength(password) : password;
    }
}
