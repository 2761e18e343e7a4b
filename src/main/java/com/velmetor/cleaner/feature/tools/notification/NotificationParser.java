/*
 * Turns notifications into displayable text and list entries. getTexts builds a title and message
 * pair from the setText actions inside the notification's RemoteViews, read through reflection. It
 * matches them to the framework's internal title and text view ids and falls back to the extras
 * bundle and the ticker. NotificationFilter uses a null result to drop notifications with nothing
 * to show. toNodeInfo separately copies a stored NotificationNode into a NotificationEntry.
 * Reflection failures are caught and printed, so the helpers return empty or null results instead
 * of throwing.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quaroza.baselib.log.Logger;
import com.quaroza.baselib.util.ReflectionUtils;
import com.quaroza.baselib.util.StringUtils;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationEntry;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;

public final class NotificationParser {
    /**
     * Copies a node into an entry of type 1. String.valueOf turns a null key or tag into the text
     * "null"; a missing title, text or ticker stays null so the list can fall back to the ticker.
     */
    public static NotificationEntry toNodeInfo(NotificationNode node) {
        if (node == null) {
            return null;
        }
        NotificationEntry info = new NotificationEntry();
        info.node = node;
        info.type = 1;
        info.packageName = String.valueOf(node.packageName);
        info.title = node.title != null ? node.title.toString() : null;
        info.text = node.text != null ? node.text.toString() : null;
        info.tag = String.valueOf(node.tag);
        info.key = String.valueOf(node.key);
        info.ticker = node.ticker != null ? node.ticker.toString() : null;
        info.id = node.id;
        // The post time orders the list and sets the new tag.
        info.time = node.when;
        info.contentIntent = node.contentIntent;
        info.icon = node.largeIcon;
        return info;
    }

    // Looks up an internal framework view id by name; -1 if it cannot be read.
    private static int getResourceId(String tag) {
        try {
            // The name contains '$' because Class.forName takes binary names, and id is a nested
            // class of R.
            Class<?> clazz = Class.forName("com.android.internal.R$id");
            Field field = clazz.getDeclaredField(tag);
            // The field is static, so get receives null; the boxed Integer unboxes to the id.
            return (Integer) field.get(null);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A -1 result normally matches no collected view id, so getTexts moves on to its
        // positional and extras fallbacks.
        return -1;
    }

    /**
     * Walks the RemoteViews action list by reflection looking for setBackgroundColor calls, and
     * splits each call's int colour into red, green and blue bytes before a debug log call.
     */
    private static void logBackgroundColorActions(RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        try {
            // mActions is read through ReflectionUtils; a null list returns without logging.
            List<Object> actions = (List<Object>) ReflectionUtils.getFieldValue("mActions", remoteViews);
            if (actions == null) {
                return;
            }
            for (Object action : actions) {
                String methodName = (String) ReflectionUtils.getFieldValue("methodName", action);
                // Uses contains rather than equals, so any method name with setBackgroundColor
                // inside it matches.
                if (!TextUtils.isEmpty(methodName) && methodName.contains("setBackgroundColor")) {
                    Integer viewid = null;
                    try {
                        viewid = (Integer) ReflectionUtils.getFieldValue("viewId", action);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }

                    Object value = ReflectionUtils.getFieldValue("value", action);
                    if (viewid != null) {
                        int x[] = new int[3];
                        // A null or non-Integer value leaves x as three zeros.
                        if (value != null && value instanceof Integer) {
                            int i = Integer.valueOf((Integer) value);
                            // For example, value 0xFF336699 gives x = {0x33, 0x66, 0x99}, that is
                            // 51, 102 and 153. The alpha byte is dropped by the shifts and masks.
                            x[0] = (i >> 16) & 0xFF;
                            x[1] = (i >> 8) & 0xFF;
                            x[2] = i & 0xFF;
                        }

                        Logger.debug();
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // Collects the texts set through setText actions of the RemoteViews, keyed by view id.
    private static LinkedHashMap<Integer, String> collectTextViews(RemoteViews remoteViews) {
        LinkedHashMap<Integer, String> textViews = new LinkedHashMap<>();
        if (remoteViews == null) {
            return textViews;
        }

        try {
            List<Object> actions = (List<Object>) ReflectionUtils.getFieldValue("mActions", remoteViews);
            if (actions == null) {
                return textViews;
            }
            for (Object action : actions) {
                String methodName = StringUtils.valueOf(ReflectionUtils.getFieldValue("methodName", action));
                "setProgress".equals(methodName);
                // Only actions whose method name is exactly setText are collected; text set
                // through any other action is ignored.
                if ("setText".equals(methodName)) {
                    Integer viewid = null;
                    try {
                        // A viewId that is not an Integer prints a trace and leaves viewid null,
                        // which skips only this action.
                        viewid = (Integer) ReflectionUtils.getFieldValue("viewId", action);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }

                    if (viewid == null) {
                        continue;
                    }
                    String text = StringUtils.valueOf(ReflectionUtils.getFieldValue("value", action));
                    // LinkedHashMap keeps first-insertion order. A second setText on the same view
                    // replaces the text but keeps the view's original slot, which matters for the
                    // positional fallbacks in getTexts.
                    textViews.put(viewid, text);
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return textViews;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static boolean isNotificationEmpty(StatusBarNotification sbn) {
        // True when there is no notification, or when getTexts finds neither a title nor a
        // message.
        if (sbn == null || sbn.getNotification() == null) {
            return true;
        }

        return getTexts(sbn) == null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String[] getTexts(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return null;
        }

        // Index 0 holds the title and index 1 holds the message.
        String texts[] = new String[2];
        String textTitle = "";
        String textMessage = "";

        // Only contentView is read; other RemoteViews on the notification are not consulted.
        LinkedHashMap<Integer, String> textViews = collectTextViews(sbn.getNotification().contentView);


        if (TextUtils.isEmpty(textTitle)) {
            // The title is taken from the first source that is not empty: the text on the
            // framework 'title' view, then the first collected text, then EXTRA_TITLE, then the
            // ticker.
            int titleId = getResourceId("title");
            if (textViews.containsKey(titleId)) {
                textTitle = textViews.get(titleId);
            } else {
                // The first collected text is the first setText in action order. For example,
                // texts {a: 'Bob', b: 'Hi'} with no title-id match give 'Bob'.
                textTitle = textViews.size() > 0 ? (String) textViews.values().toArray()[0] : "";
            }

            if (TextUtils.isEmpty(textTitle)) {
                textTitle = getTitle(sbn);
                if (TextUtils.isEmpty(textTitle)) {
                    textTitle = getTicker(sbn);
                }
            }

        }
        texts[0] = textTitle;
        if (TextUtils.isEmpty(textMessage)) {
            // The message is taken from the text on the framework 'text' view, then the second
            // collected text when there are at least two, then getText (EXTRA_TEXT or
            // EXTRA_SUB_TEXT). The ticker is not used for the message.
            int id2 = getResourceId("text");
            if (textViews.containsKey(id2)) {
                textMessage = textViews.get(id2);
            } else {
                // With fewer than two collected texts this gives an empty message. A single text
                // is therefore never used by position as both title and message.
                textMessage = textViews.size() >= 2 ? (String) textViews.values().toArray()[1] : "";
            }

            if (TextUtils.isEmpty(textMessage)) {
                textMessage = getText(sbn);
            }
        }

        texts[1] = textMessage;

        // Null only when both sides are empty. A title alone or a message alone still returns a
        // pair, with the empty side as either an empty string or null.
        if (TextUtils.isEmpty(texts[0]) && TextUtils.isEmpty(texts[1])) {
            return null;
        }

        return texts;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getTitle(StatusBarNotification sbn) {
        // Returns null below KitKat, when extras is missing, or when EXTRA_TITLE is absent; a
        // styled CharSequence title is flattened with toString.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (sbn != null && sbn.getNotification() != null) {
                Bundle bundle = sbn.getNotification().extras;
                if (bundle == null) {
                    return null;
                }
                Object title = bundle.get(Notification.EXTRA_TITLE);
                return title == null ? null : title.toString();
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getTicker(StatusBarNotification sbn) {
        if (sbn == null || sbn.getNotification() == null) {
            return null;
        }
        CharSequence ticker = sbn.getNotification().tickerText;
        // An empty ticker becomes null, so callers see either null or non-empty text.
        return TextUtils.isEmpty(ticker) ? null : ticker.toString();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getText(StatusBarNotification sbn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (sbn != null && sbn.getNotification() != null) {
                Bundle bundle = sbn.getNotification().extras;
                if (bundle == null) {
                    return null;
                }
                Object text = bundle.get(Notification.EXTRA_TEXT);
                // EXTRA_SUB_TEXT is read only when EXTRA_TEXT is absent. An empty EXTRA_TEXT is
                // returned as an empty string, and the subtext is then not read.
                if (text != null) {
                    return text.toString();
                } else {
                    text = bundle.get(Notification.EXTRA_SUB_TEXT);
                    return text != null ? text.toString() : null;
                }
            }
        }

        return null;
    }
}
