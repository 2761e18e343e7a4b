/*
 * Plain data holder for one process: name, pid, label, package, category, description and memory
 * size, all public and set directly.
 */
package com.velmetor.cleaner.feature.memory;

public final class ProcessRecord {
    public String processName;
    public int pid;
    public String label;
    public String packageName;
    public String category;
    public String description;
    public long memorySize;


    public ProcessRecord() {
    }

    private ProcessRecord( String name, int pid ) {
        this.processName = name;
        this.pid = pid;
    }


}
