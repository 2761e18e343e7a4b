/*
 * Groups typed getters and setters for saved app settings into static nested classes by feature,
 * and each class holds its own string keys and read defaults. Every accessor calls getInstance()
 * and then one of the private static helpers at the bottom, which pass booleans, ints, longs and
 * strings to MultiProcessPreferences, so the values live in that shared store and not in fields
 * here. Defaults are given on each read, so a key that was never written reads as that accessor's
 * default. Counter and "add" methods read the current value and write back the new one as two
 * separate store calls.
 */
package com.base.preference;

import android.text.TextUtils;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.monitor.NuoApplication;

/**
 * Typed accessors for app settings, stored through MultiProcessPreferences.
 */
public class AppPreferences {
    /**
     * Created lazily by getInstance(). It holds no data of its own, and every helper reached
     * through it is static.
     */
    private static AppPreferences instance;
    private AppPreferences() {}
    /**
     * Namespace only: each nested class pairs key constants with static accessors for one feature
     * area.
     */
    public static final class Settings2 {
        public static final class Security {
            /**
             * Keys are the raw names in the shared store. All nested classes share one key space,
             * so a key reused in another class would read and overwrite this value.
             */
            private static final String helloWorldKey = "helloworld";
            private static final String isFakeUserKey = "is_fake_user";
            private static final String userPsdQuestionKey = "user_psd_question";
            private static final String userPsdAnswerKey = "user_psd_answer";
            private static final String pinUiTypeKey = "pin_ui_type";
            private static final String securityQuestionDialogShowCountKey = "security_question_dialog_show_count";
            private static final String securityAutoEmailKey = "security_auto_email";
            private static final String securityUserEmailKey = "security_user_email";

            public static String getHelloWorld() {
                // Returns an empty string when nothing has been stored.
                return getInstance().getString2(helloWorldKey, "");
            }

            public static void setHelloWorld(String psd) {
                // Null or empty input is ignored and any earlier value stays. Otherwise
                // surrounding whitespace is trimmed, so "  ab " is stored as "ab". A
                // whitespace-only string is not empty, so it passes the check and is stored as "".
                if (!TextUtils.isEmpty(psd)) {
                    getInstance().savePreference(helloWorldKey, psd.trim());
                }
            }

            private static boolean isFakeUser() {
                return getInstance().getBoolean(isFakeUserKey, false);
            }

            public static String getPsdQuestion() {
                return getInstance().getString2(userPsdQuestionKey, "");
            }

            public static void setPsdQuestion(String question) {
                // Stored as given, with no trimming or empty check, unlike setHelloWorld.
                getInstance().savePreference(userPsdQuestionKey, question);
            }

            public static String getPsdAnswer() {
                return getInstance().getString2(userPsdAnswerKey, "");
            }

            public static void setPsdAnswer(String answer) {
                getInstance().savePreference(userPsdAnswerKey, answer);
            }

            public static int getQuestionDialogShowCount() {
                // Reads 0 while the key is unset.
                return getInstance().getInt(securityQuestionDialogShowCountKey, 0);
            }

            private static void incrementQuestionDialogShowCount() {
                // Reads then writes, so a stored count of 2 becomes 3.
                getInstance().putInt(securityQuestionDialogShowCountKey, getQuestionDialogShowCount ()  + 1);
            }

            public static int getPinUiType() {
                // Returns -1 when no type has been set, so an unset value can be told apart from
                // any other stored type.
                return getInstance().getInt(pinUiTypeKey, -1);
            }

            public static void setPinUiType(int type) {
                getInstance().putInt(pinUiTypeKey, type);
            }

            public static void setAutoEmail(String email) {
                // Stored as given; null and empty values are not filtered here.
                getInstance().savePreference(securityAutoEmailKey, email);
            }

            public static String getAutoEmail() {
                return getInstance().getString2(securityAutoEmailKey, "");
            }

            public static void setUserEmail(String email) {
                getInstance().savePreference(securityUserEmailKey, email);
            }

            public static String getUserEmail() {
                return getInstance().getString2(securityUserEmailKey, "");
            }
        }

        public static final class MemoryClean {
            /**
             * Public, unlike most keys here, so code outside this class can name the key directly.
             */
            public static final String lastCleanMemoryTimeKey = "last_clean_memory_time";
            public static void saveLastCleanMemoryTime() {
                // Stores wall-clock milliseconds since the epoch at the moment of the call.
                getInstance().putLong(lastCleanMemoryTimeKey, System.currentTimeMillis());
            }

            public static long getLastCleanMemoryTime() {
                // A result of 0 means no clean time has been recorded yet.
                return getInstance().getLong(lastCleanMemoryTimeKey, 0);
            }
        }

        public static final class CpuScanTimes {
            private static final String lastCpuScanTimeKey = "last_cpu_scan_time";
            public static void saveCpuScanTime() {
                // Overwrites any earlier scan time with the current wall-clock milliseconds.
                getInstance().putLong(lastCpuScanTimeKey, System.currentTimeMillis());
            }

            public static long getCpuScanTime() {
                return getInstance().getLong(lastCpuScanTimeKey, 0);
            }
        }

        public static final class JunkClean {
            public static final String lastCleanJunkTimeKey = "last_clean_junk_time";
            public static final String lastJunkFolderNumKey = "last_junk_folder_num";

            public static void saveLastCleanJunkTime() {
                getInstance().putLong(lastCleanJunkTimeKey, System.currentTimeMillis());
            }

            public static long getLastCleanJunkTime() {
                return getInstance().getLong(lastCleanJunkTimeKey, 0);
            }

            public static void saveJunkFolderNum(int value) {
                getInstance().putInt(lastJunkFolderNumKey, value);
            }

            public static int getJunkFolderNum() {
                // An unset folder count reads as 20000 rather than 0.
                return getInstance().getInt(lastJunkFolderNumKey, 20000);
            }
        }

        public static final class Rate {
            private static final String ratedUsAlreadyKey = "rated_us_already";
            private static final String rateLastGuideTimeKey = "rate_last_guide_time";

            public static boolean isRatedUs() {
                // Reads false until setRatedUs() has run.
                return getInstance().getBoolean(ratedUsAlreadyKey, false);
            }

            public static void setRatedUs() {
                // Only ever writes true; nothing in this class sets the flag back to false.
                getInstance().putBoolean(ratedUsAlreadyKey, true);
            }

            public static long getRateLastGuideTime() {
                return getInstance().getLong(rateLastGuideTimeKey, 0);
            }

            public static void saveRateLastGuideTime() {
                // Stores the current wall-clock time, so getRateLastGuideTime() returns 0 only
                // before the first call.
                getInstance().putLong(rateLastGuideTimeKey, System.currentTimeMillis());
            }
        }

        public static final class UserState {
            private static final String isNewUserKey = "is_new_user";
            private static final String isNewUser17Key = "is_new_user_17";
            private static final String firstTimeKey = "first_time";
            private static final String daemonVersionKey = "daemon_version";
            private static final String daemonWorkingKey = "daemon_working";
            private static final String newCrashKey = "new_crash";
            private static final String hasCreateShortcutKey = "has_create_shortcut";
            private static final String installSourceKey = "install_source";
            private static final String lastCheckUpdateTimeKey = "last_check_update_time";


            public static boolean isNewUser() {
                // New-user flags default to true. A fresh install reads true until clearNewUser()
                // stores false.
                return getInstance().getBoolean(isNewUserKey, true);
            }

            public static void clearNewUser() {
                getInstance().putBoolean(isNewUserKey, false);
            }

            public static boolean isNewUser17() {
                // Kept under a separate key from isNewUser(), so clearing one flag leaves the
                // other unchanged.
                return getInstance().getBoolean(isNewUser17Key, true);
            }

            public static void clearNewUser17() {
                getInstance().putBoolean(isNewUser17Key, false);
            }

            public static void recordFirstTime() {
                // Writes only while the stored value is still 0, so the first recorded time is
                // kept. A later call, even 1000 ms on, leaves the original timestamp in place.
                long firsttime = getFirstTime();
                if (firsttime == 0) {
                    getInstance().putLong(firstTimeKey, System.currentTimeMillis());
                }
            }

            public static long getFirstTime() {
                return getInstance().getLong(firstTimeKey, 0);
            }

            public static long getDaemonVersion() {
                return getInstance().getLong(daemonVersionKey, 0);
            }

            public static void setDaemonVersion(long version) {
                // Zero and negative versions are ignored, so getDaemonVersion() returns 0 only
                // when no positive version was ever set.
                if (version <= 0) {
                    return;
                }
                getInstance().putLong(daemonVersionKey, version);
            }

            public static boolean isDaemonWorking() {
                return getInstance().getBoolean(daemonWorkingKey, false);
            }

            public static void setDaemonWorking(boolean isWorking) {
                // Overwrites on each call; the default before any call is false.
                getInstance().putBoolean(daemonWorkingKey, isWorking);
            }

            private static boolean hasNewCrash() {
                return getInstance().getBoolean(newCrashKey, false);
            }

            public static void markNewCrash() {
                // Sets the flag to true; nothing in this class resets it.
                getInstance().putBoolean(newCrashKey, true);
            }

            public static boolean hasCreateShortcut() {
                return getInstance().getBoolean(hasCreateShortcutKey, false);
            }

            public static void markCreateShortcut() {
                // Sets the flag to true; it reads false until the first call.
                getInstance().putBoolean(hasCreateShortcutKey, true);
            }

            public static void setInstallSource(String source) {
                getInstance().savePreference(installSourceKey, source);
            }

            public static String getInstallSource() {
                // Returns an empty string until setInstallSource has stored a value.
                return getInstance().getString2(installSourceKey, "");
            }

            public static long getLastCheckUpdateTime() {
                return getInstance().getLong(lastCheckUpdateTimeKey, 0);
            }

            public static void saveLastCheckUpdateTime() {
                // Overwrites with the current time, so getLastCheckUpdateTime() returns 0 only
                // before the first call.
                getInstance().putLong(lastCheckUpdateTimeKey, System.currentTimeMillis());
            }
        }

        public static final class Notification {
            private static final String protectEnabledKey = "notification_protect_enabled";
            private static final String protectFirstVisitKey = "notification_protect_first_visit";
            private static final String permanentServiceKey = "notification_permanent_service";
            private static final String pinAccessKey = "notification_pin_access";
            private static final String customTitleKey = "notification_custom_title";
            private static final String lastVisitTimeKey = "last_visit_time";

            public static boolean isProtectEnabled() {
                // Notification flags default to true, so each one reads as on until false is
                // stored.
                return getInstance().getBoolean(protectEnabledKey, true);
            }

            public static void setProtectEnabled(boolean enable) {
                getInstance().putBoolean(protectEnabledKey, enable);
            }

            public static boolean isProtectFirstVisit() {
                // Reads true until clearProtectFirstVisit() stores false.
                return getInstance().getBoolean(protectFirstVisitKey, true);
            }

            public static void clearProtectFirstVisit() {
                getInstance().putBoolean(protectFirstVisitKey, false);
            }

            public static boolean isPermanentService() {
                return getInstance().getBoolean(permanentServiceKey, true);
            }

            public static void setPermanentService(boolean enable) {
                getInstance().putBoolean(permanentServiceKey, enable);
            }

            public static boolean isPinAccess() {
                return getInstance().getBoolean(pinAccessKey, true);
            }

            private static void setPinAccess(boolean enable) {
                getInstance().putBoolean(pinAccessKey, enable);
            }

            public static String getCustomTitle() {
                // The default comes from a string resource formatted with the argument 0. It is
                // built on every call, even when a title is stored, so the application context
                // must already be available.
                return getInstance().getString2(customTitleKey,
                        NuoApplication.getAppContext().getString(R.string.feature_notification_permanent_title, 0));
            }

            public static void setCustomTitle(String title) {
                getInstance().savePreference(customTitleKey, title);
            }

            public static long getLastVisitTime() {
                // An unset value reads as the current time, so a time span measured from it starts
                // near zero rather than from the epoch.
                return getInstance().getLong(lastVisitTimeKey, System.currentTimeMillis());
            }

            public static void saveLastVisitTime() {
                getInstance().putLong(lastVisitTimeKey, System.currentTimeMillis());
            }
        }

        public static final class SlideMenuDot {
            private static final String slidMenuRedDotKey = "slidmenu_red_dot";

            public static boolean isSlideMenuRedDot() {
                // Reads true until clearSlideMenuRedDot() stores false.
                return getInstance().getBoolean(slidMenuRedDotKey, true);
            }

            public static void clearSlideMenuRedDot() {
                getInstance().putBoolean(slidMenuRedDotKey, false);
            }
        }

        public static final class Clipboard {
            private static final String cleanedClipboardCountKey = "cleaned_clipboard_count";

            public static int getCleanedClipboardCount() {
                return getInstance().getInt(cleanedClipboardCountKey, 0);
            }

            public static void incrementCleanedClipboardCount() {
                // Reads then writes; the first call turns the default 0 into 1.
                getInstance().putInt(cleanedClipboardCountKey, getCleanedClipboardCount() + 1);
            }
        }

        public static final class CleanRecord {
            private static final String searchesKey = "record_cleaned_searches";
            private static final String urlsKey = "record_cleaned_urls";
            private static final String privateUrlCountsKey = "private_url_counts";
            private static final String hasShortcutKey = "has_shortcut";

            public static int getCleanedSearches() {
                return getInstance().getInt(searchesKey, 0);
            }

            public static void addCleanedSearches(int value) {
                // Values of zero or below are skipped, so the total only grows. A total of 5 plus
                // 3 is stored as 8, while 5 plus -2 stays 5.
                if (value > 0) {
                    getInstance().putInt(searchesKey, getCleanedSearches() + value);
                }
            }

            public static int getCleanedUrls() {
                return getInstance().getInt(urlsKey, 0);
            }

            public static void addCleanedUrls(int value) {
                // Same rule as addCleanedSearches: only positive values are added to the stored
                // total.
                if (value > 0) {
                    getInstance().putInt(urlsKey, getCleanedUrls() + value);
                }
            }

            public static int getPrivateUrlCounts() {
                return getInstance().getInt(privateUrlCountsKey, 0);
            }

            public static void addPrivateUrlCounts(int value) {
                // Unlike the other add methods, any value is added, so a negative argument lowers
                // the count. For example, 4 plus -1 is stored as 3.
                getInstance().putInt(privateUrlCountsKey, getPrivateUrlCounts() + value);
            }

            public static boolean hasShortcut() {
                return getInstance().getBoolean(hasShortcutKey, false);
            }

            public static void setShortcutCreated() {
                // Stored under its own key, separate from UserState's shortcut flag.
                getInstance().putBoolean(hasShortcutKey, true);
            }
        }

        public static final class PrivateNote {
            private static final String firstUsingKey = "private_note_first_using";

            public static boolean isFirstUsing() {
                // Reads true until clearFirstUsing() stores false under this class's own key.
                return getInstance().getBoolean(firstUsingKey, true);
            }

            public static void clearFirstUsing() {
                getInstance().putBoolean(firstUsingKey, false);
            }
        }

        public static final class AdAward {
            private static final String videoAdLastTimeKey = "video_ad_lasttime";
            private static final String leftAwardTimesKey = "left_award_times";
            private static final String lastRunLotteryTimeKey = "last_run_lottery_time";

            private static long getLastLotteryTime() {
                // Reads the current time when unset, like getVideoAdTime(), so an unset value
                // looks like "just now".
                return getInstance().getLong(lastRunLotteryTimeKey, System.currentTimeMillis());
            }

            private static void saveLastLotteryTime() {
                getInstance().putLong(lastRunLotteryTimeKey, System.currentTimeMillis());
            }

            private static int getLeftAwardTimes() {
                // An unset balance reads as 50.
                return getInstance().getInt(leftAwardTimesKey, 50);
            }

            private static void addAwardTimes(int value) {
                // Only positive amounts are added; starting from the default, adding 10 stores 60.
                if (value > 0) {
                    getInstance().putInt(leftAwardTimesKey, getLeftAwardTimes() + value);
                }
            }

            private static void deductAwardTimes() {
                // Subtracts 20 only while the balance is above 0. Starting from the default of 50,
                // the stored value goes to 30, then 10, then -10, and after that further calls
                // change nothing.
                int leftTimes = getLeftAwardTimes();
                if (leftTimes > 0) {
                    getInstance().putInt(leftAwardTimesKey, leftTimes - 20);
                }
            }

            public static long getVideoAdTime() {
                // Reads the current time when no time has been saved.
                return getInstance().getLong(videoAdLastTimeKey, System.currentTimeMillis());
            }

            public static void saveVideoAdTime() {
                getInstance().putLong(videoAdLastTimeKey, System.currentTimeMillis());
            }
        }

        public static final class AppLock {
            private static final String firstUsingKey = "app_lock_first_using";
            private static final String typeKey = "app_lock_type";
            private static final String showTimesKey = "app_lock_show_times";
            private static final String coverBgTypeKey = "cover_bg_type";
            private static final String accModeUserKey = "acc_mode_user";
            private static final String fingerPrintUnlockKey = "finger_print_unlock";

            public static boolean isFirstUsing() {
                // Uses a different key from PrivateNote's first-use flag, so the two are tracked
                // independently.
                return getInstance().getBoolean(firstUsingKey, true);
            }

            public static void clearFirstUsing() {
                getInstance().putBoolean(firstUsingKey, false);
            }

            public static int getLockType() {
                // An unset lock type reads as 1.
                return getInstance().getInt(typeKey, 1);
            }

            public static void setLockType(int type) {
                getInstance().putInt(typeKey, type);
            }

            public static long getShowTimes() {
                // Kept as a long, unlike the int counters elsewhere in this class.
                return getInstance().getLong(showTimesKey, 0);
            }

            public static void incrementShowTimes() {
                // Reads then writes; a count of 0 becomes 1 on the first call.
                getInstance().putLong(showTimesKey, getShowTimes() + 1);
            }

            public static void setCoverBgType(int type) {
                getInstance().putInt(coverBgTypeKey, type);
            }

            public static int getCoverBgType() {
                // An unset background type reads as 0.
                return getInstance().getInt(coverBgTypeKey, 0);
            }

            public static void setAccModeUser(boolean value) {
                getInstance().putBoolean(accModeUserKey, value);
            }

            public static boolean isAccModeUser() {
                // Reads false until setAccModeUser(true) is stored.
                return getInstance().getBoolean(accModeUserKey, false);
            }

            public static void setFingerPrintUnlock(boolean value) {
                getInstance().putBoolean(fingerPrintUnlockKey, value);
            }

            public static boolean isFingerPrintUnlock() {
                // Reads false until setFingerPrintUnlock(true) is stored.
                return getInstance().getBoolean(fingerPrintUnlockKey, false);
            }
        }

        public static final class Background {
            private static final String lastBackgroundTimeKey = "last_background_time";

            public static long getLastBackgroundTime() {
                // A result of 0 means no time has been saved yet.
                return getInstance().getLong(lastBackgroundTimeKey, 0);
            }

            public static void saveLastBackgroundTime() {
                getInstance().putLong(lastBackgroundTimeKey, System.currentTimeMillis());
            }
        }

        public static final class Purchase {
            private static final String lastIabSupportableKey = "last_iab_supportable";
            private static final String lastVipPurchasedKey = "last_vip_purchased";
            public static boolean isIabSupportable() {
                // Defaults to true until false is stored.
                return getInstance().getBoolean(lastIabSupportableKey, true);
            }

            public static void setIabSupportable(boolean isSupportable) {
                getInstance().putBoolean(lastIabSupportableKey, isSupportable);
            }

            public static boolean isVipPurchased() {
                // Reads false until setVipPurchased(true) is stored.
                return getInstance().getBoolean(lastVipPurchasedKey, false);
            }

            public static void setVipPurchased(boolean isPurchased) {
                getInstance().putBoolean(lastVipPurchasedKey, isPurchased);
            }
        }
    }

    /**
     * The synchronized method and the inner class lock both guard creation, so at most one
     * instance is built in each process.
     */
    private static synchronized AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    private final static void putBoolean(String key, boolean value) {
        // The helpers below pass each call straight to MultiProcessPreferences. Reads use its
        // getBoolean2, getLong2, getInt2 and getString3 methods, which take the default value.
        MultiProcessPreferences.getInstance().putBoolean(key, value);
    }

    private final static boolean getBoolean(String key, boolean defValue) {
        return MultiProcessPreferences.getInstance().getBoolean2(key, defValue);
    }

    private final static void putLong(String key, long value) {
        MultiProcessPreferences.getInstance().putLong(key, value);
    }

    private final static long getLong(String key, long defValue) {
        return MultiProcessPreferences.getInstance().getLong2(key, defValue);
    }

    private final static void putInt(String key, int value) {
        MultiProcessPreferences.getInstance().putInt(key, value);
    }

    private final static int getInt(String key, int defValue) {
        return MultiProcessPreferences.getInstance().getInt2(key, defValue);
    }

    private final static void putString(String key, String value) {
        // Does the same as savePreference, but is private, while savePreference has package access
        // for other classes in this package.
        MultiProcessPreferences.getInstance().putString(key, value);
    }

    private final static String getString2(String key, String defValue) {
        return MultiProcessPreferences.getInstance().getString3(key, defValue);
    }

    /**
     * Package-visible string write used by the string setters above. It passes the value
     * unchanged, including null.
     */
    static final void savePreference(String key, String value) {
        MultiProcessPreferences.getInstance().putString(key, value);
    }
}
