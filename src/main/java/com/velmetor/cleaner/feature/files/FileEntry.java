package com.velmetor.cleaner.feature.files;

/**
 * An entry with a path, a display name, a subtitle, a checked flag and a priority flag.
 */
public final class FileEntry implements Comparable {
    private String path;
    private String name;
    private String subtitle;
    private boolean checked;
    private boolean priority;

    /**
     * Compare this instance with another one. "..." is ordered before any other entry, followed by priority
     * entries, the rest by name ignoring case.
     */
    @Override
    public final int compareTo(final Object o) {
        return compareEntries(this, (FileEntry) o);
    }

    /**
     * Compare two entries.
     */
    private int compareEntries(final FileEntry e1, final FileEntry e2) {
        if ("...".equals(e1.name)) {
            return -1;
        }

        if ("...".equals(e2.name)) {
            return 1;
        }

        // Priority is read from this entry rather than e1, but when called from compareTo they are
        // the same object. Priority entries sort before the rest, and when both or neither have
        // priority the order falls through to the name.
        if (isPriority() && !e2.isPriority()) {
            return -1;
        }

        if (!isPriority() && e2.isPriority()) {
            return 1;
        }

        // Names are lowercased so case does not change the order, e.g. "apple" sorts before
        // "Banana". Names must be non-null here.
        final String name1 = e1.getName().toLowerCase();
        final String name2 = e2.getName().toLowerCase();
        return name1.compareTo(name2);
    }

    /**
     * Set the name of this entry.
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Get the name of this entry.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Set the path of this entry.
     */
    public final void setPath(final String path) {
        this.path = path;
    }

    /**
     * Get the path of this entry.
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * Set the subtitle of this entry.
     */
    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Get the subtitle of this entry.
     */
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void clearChecked() {
        this.checked = false;
    }

    private boolean isChecked() {
        return this.checked;
    }

    public final boolean isPriority() {
        return this.priority;
    }

    public final void setPriority(boolean priority) {
        this.priority = priority;
    }

    @Override
    public final String toString() {
        // The format is [path,name,subtitle,checked]. The priority flag is not included.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(this.path);
        sb.append(",");
        sb.append(this.name);
        sb.append(",");
        sb.append(this.subtitle);
        sb.append(",");
        sb.append(this.checked);
        sb.append("]");
        return sb.toString();
    }
}
