package com.startapp.networkTest;

import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.insight.data.TimeInfo;
import com.startapp.networkTest.insight.enums.TimeSources;

import java.util.Date;

/**
 * Keeps a corrected wall clock: an NTP result or a location fix time, advanced by elapsedRealtime
 * since it was taken, so later changes to the device clock do not shift it.
 */
public class wa {

    public static final String TAG = "wa";
    // NTP request currently running
    public boolean Mc = false;
    // time received from NTP
    public boolean Nc = false;
    // time received from a location fix
    public boolean Oc = false;
    // elapsed realtime of the last NTP sync
    public long Qc = -1;
    // NTP time at the last sync
    public long Rc = -1;
    // elapsed realtime of the last location fix
    public long Sc = -1;
    // location time at the last fix
    public long Tc = -1;
    // elapsed realtime of the last failed NTP request
    public long Pc;
    public ua Uc = new ua();

    /**
     * Starts a first NTP request at construction, under the same c_2 condition that Da checks.
     */
    public wa() {
        if (c_2.sInstance.K.Q()) {
            new a_2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A static method that synchronously returns the calculated synced time in milliseconds.
     *
     * @return The calculated synced time in milliseconds.
     */
    public static long getTimeInMillis() {
        final wa clock = c_2.Z();

        // A location fix wins only when it was taken after the last NTP sync; the 8-hour resync
        // check still measures from Qc.
        if (clock.Oc && clock.Sc > clock.Qc) {
            if (SystemClock.elapsedRealtime() - clock.Qc > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                clock.Da();
            }
            return clock.Tc + (SystemClock.elapsedRealtime() - clock.Sc);
        }

        // Before any sync the device clock is returned, and a request is started for later calls.
        if (!clock.Nc) {
            clock.Da();
            return System.currentTimeMillis();
        }
        if (SystemClock.elapsedRealtime() - clock.Qc > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
            clock.Da();
        }
        // Example: Rc = R taken at Qc = 5,000 ms; at elapsedRealtime 65,000 this returns R +
        // 60,000.
        return clock.Rc + (SystemClock.elapsedRealtime() - clock.Qc);
    }

    // Starts an NTP request unless one is running or the last one failed less than 30 seconds ago
    public final void Da() {
        // Pc starts at 0, so before the first failure only the first 30 s after boot are held
        // back.
        if (c_2.sInstance.K.Q() && !Mc && SystemClock.elapsedRealtime() - Pc > (1000 * 30)) {
            new a_2().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A static method to obtain and calculate current time information.
     *
     * @return A TimeInfo instance with time information.
     */
    public static TimeInfo Ea() {
        return c_2.Z().getTime();
    }

    // Static accessors for the fields
    public static long a(wa clock, long value) {
        clock.Qc = value;
        return value;
    }

    public static ua a(wa clock) {
        return clock.Uc;
    }

    public static boolean a(wa clock, boolean value) {
        clock.Mc = value;
        return value;
    }

    public static long b(wa clock) {
        return clock.Rc;
    }

    public static long b(wa clock, long value) {
        clock.Rc = value;
        return value;
    }

    public static boolean b(wa clock, boolean value) {
        clock.Nc = value;
        return value;
    }

    public static long c(wa clock, long value) {
        clock.Pc = value;
        return value;
    }

    /**
     * Pairs the fix time with the elapsedRealtime of this call; a later NTP sync makes Qc exceed
     * Sc and switches the source back.
     */
    public void b(Location location) {
        Tc = location.getTime();
        Sc = SystemClock.elapsedRealtime();
        Oc = true;
    }

    /**
     * A method to obtain and calculate current time information.
     *
     * @return A TimeInfo instance with time information.
     */
    public final TimeInfo getTime() {
        long millis;
        TimeInfo currentTimeInfo = new TimeInfo();
        currentTimeInfo.IsSynced = Nc || Oc;

        if (Oc && Sc > Qc) {
            currentTimeInfo.TimeSource = TimeSources.GPS;
            if (SystemClock.elapsedRealtime() - Qc > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                Da();
            }

            millis = Tc + (SystemClock.elapsedRealtime() - Sc);
            // Positive drift means the device clock is ahead of the synced time.
            currentTimeInfo.DeviceDriftMillis = System.currentTimeMillis() - millis;
            currentTimeInfo.MillisSinceLastSync = millis - Tc;
        } else if (Nc) {
            currentTimeInfo.TimeSource = TimeSources.NTP;
            if (SystemClock.elapsedRealtime() - Qc > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                Da();
            }

            millis = Rc + (SystemClock.elapsedRealtime() - Qc);
            currentTimeInfo.DeviceDriftMillis = System.currentTimeMillis() - millis;
            currentTimeInfo.MillisSinceLastSync = millis - Rc;
        } else {
            // DeviceDriftMillis and MillisSinceLastSync keep TimeInfo's defaults here.
            currentTimeInfo.TimeSource = TimeSources.Device;
            Da();
            millis = System.currentTimeMillis();
        }

        currentTimeInfo.setMillis(millis);
        return currentTimeInfo;
    }

    private class a_2 extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Set on the UI thread before the background work starts, so Da cannot start a second
            // request meanwhile.
            Mc = true;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (!Uc.c("0.de.pool.ntp.org", 10000)) {
                    // Only a false result records a failure time; an exception or an out-of-range
                    // value leaves Pc unchanged, so Da may retry at once.
                    Pc = SystemClock.elapsedRealtime();
                } else {
                    long tempTime = Uc.Lc;
                    // Ignore implausible NTP results
                    if (tempTime > 1458564533202L && tempTime < 3468524400000L) {
                        // Read right after the result, so the elapsed offset starts at the sync.
                        Qc = SystemClock.elapsedRealtime();
                        Rc = tempTime;

                        Date test = new Date(Rc);
                        new StringBuilder().append("Time: ").append(test.toString()).toString();

                        Nc = true;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Cleared after every run, successful or not.
            Mc = false;
        }
    }
}
