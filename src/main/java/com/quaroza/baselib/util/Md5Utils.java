/*
 * Turns a string into its lowercase hexadecimal MD5 digest, returning an empty string when hashing
 * fails, for example on null input.
 */
package com.quaroza.baselib.util;

import java.security.MessageDigest;

/**
 * MD5 计算工具类
 */

public final class Md5Utils {
    
    public static String md5(String srcStr) {
        String newString = "";
        try {
            // Create MD5 Hash
            StringBuffer sbMd5Hashing = new StringBuffer();
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset.
            digest.update(srcStr.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            for (int i = 0; i < messageDigest.length; i++) {
                // Java bytes are signed, so -1 becomes 255 and prints "ff"; values below 16 get a
                // leading zero, so 10 prints "0a", which keeps the result at 32 characters.
                int number = messageDigest[i];
                if (number < 0)
                    number += 256;
                if (number < 16) {
                    sbMd5Hashing.append("0");
                }
                sbMd5Hashing.append(Integer.toHexString(number));
            }
            newString = sbMd5Hashing.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newString;
    }
    
}
