/*
 * Plain record of one note as passed between the store, the list adapter and the edit screen, with
 * a factory for notes built from content and a pin flag, and a reversible character transform.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.text.TextUtils;

public final class Note {

    public int id;
    public int sortKey;
    public long createdTime;
    public long modifiedTime;
    public String content;
    public String title;
    public boolean pinned;

    public static Note create(String content, boolean pinned) {
        Note note = new Note();
        note.content = content;
        note.pinned = pinned;
        return note;
    }

    /**
     * Flips bit 0x100 of each char, so applying it twice returns the input; 'A' (0x41) becomes
     * 0x141 and back again. Null and empty input come back unchanged.
     */
    public static String xorChars(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        } else {
            char[] ch = input.toCharArray();

            for (int i = 0; i < ch.length; i++) {
                ch[i] = (char) (ch[i] ^ 0x100);
            }

            return String.valueOf(ch);
        }
    }
}
