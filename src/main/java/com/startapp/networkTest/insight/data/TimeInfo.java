/*
 * Filled by SyncedClock.getTime. The source fields are public and written directly, while the time
 * goes through setMillis.
 */
package com.startapp.networkTest.insight.data;

import com.startapp.networkTest.insight.enums.TimeSources;

/**
 * One reading of the synced clock, with where it came from and how far the device clock is off.
 */
public class TimeInfo {
    public boolean IsSynced;
    public TimeSources TimeSource;
    /**
     * Device clock minus synced time; it stays 0 when no sync exists.
     */
    public long DeviceDriftMillis;
    public long MillisSinceLastSync;
    private long millis;

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
