/*
 * Lists device accounts through AccountManager, using the Context from ContextHolder, and returns
 * the first account name that matches the platform email pattern.
 */
package com.quaroza.baselib.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Patterns;

import com.quaroza.baselib.ContextHolder;

import java.util.regex.Pattern;

public final class AccountUtils {

    /**
     * 获取用户账户
     *
     * @return UserName
     */
    public static String getAccountName() {
        // Any exception, such as the one ContextHolder throws before init, is printed, and the
        // method then returns an empty string; it also returns an empty string when no account
        // name matches.
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(ContextHolder.getContext()).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    String type = account.type;
                    return possibleEmail;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
