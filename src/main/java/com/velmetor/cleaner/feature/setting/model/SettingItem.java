package com.velmetor.cleaner.feature.setting.model;

/**
 * One settings row. state 0 shows no switch, 1 switch on, 2 switch off; the card writes state
 * back when the switch is tapped.
 */
public class SettingItem {
    public int id;
    public String title;
    public String desc;
    public int state;
    public SettingCallback callback;
    public boolean highlighted;

    public SettingItem(int id, String title, String desc, int state, SettingCallback callback,
            boolean highlighted) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.state = state;
        this.callback = callback;
        this.highlighted = highlighted;
    }
}
