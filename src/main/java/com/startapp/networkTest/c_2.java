package com.startapp.networkTest;

/**
 * Holds the settings and the one synced clock; both are made here, with NTP sync on.
 */
public class c_2 {
    public static final c_2 sInstance = new c_2();

    public final Settings K = new Settings();
    private wa clock;

    public static synchronized wa Z() {
        if (sInstance.clock == null) {
            sInstance.clock = new wa();
        }
        return sInstance.clock;
    }

    public static class Settings {
        private boolean ntpSync = true;

        // Whether the clock may sync with a time server
        public boolean Q() {
            return ntpSync;
        }
    }
}
