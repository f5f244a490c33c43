/*
 * Keeps one process-wide instance, built when the class loads, that owns the settings and at most
 * one SyncedClock. The clock is made only on the first getSyncedClock call.
 */
package com.startapp.networkTest;

/**
 * Holds the settings and the one synced clock; both are made here, with NTP sync on.
 */
public class NetworkTestCore {
    public static final NetworkTestCore sInstance = new NetworkTestCore();

    public final Settings settings = new Settings();
    private SyncedClock clock;

    /**
     * The method locks the class, so two threads cannot both see null and make two clocks. Making
     * the clock also starts its first NTP request.
     */
    public static synchronized SyncedClock getSyncedClock() {
        if (sInstance.clock == null) {
            sInstance.clock = new SyncedClock();
        }
        return sInstance.clock;
    }

    public static class Settings {
        private boolean ntpSync = true;

        // Whether the clock may sync with a time server
        public boolean isNtpSyncEnabled() {
            return ntpSync;
        }
    }
}
