package com.velmetor.cleaner.feature.junk.model;

public final class LogFileJunkItem extends SizedJunkItem {
    public String logPath;

    @Override
    public final String getKey() {
        return this.name;
    }

    public LogFileJunkItem() {
        this.type = JunkType.LOG_FILE;
    }
}
