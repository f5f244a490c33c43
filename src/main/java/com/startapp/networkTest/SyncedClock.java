/*
 * Serves a corrected wall-clock time to static callers through the single instance from
 * NetworkTestCore. The source is chosen in this order: a location fix newer than the last NTP
 * sync, then NTP, then the plain device clock. NtpSyncTask runs SntpClient on the AsyncTask thread
 * pool and writes ntpTime, lastNtpSyncRealtime and ntpSynced. getTimeInMillis and getTime read
 * those fields and, through requestNtpSync, start another request when there has never been a sync
 * or the last one is more than 8 hours old. ntpRequestRunning and lastNtpFailureRealtime stop
 * requests from piling up.
 */
package com.startapp.networkTest;

import android.location.Location;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.startapp.networkTest.insight.data.TimeInfo;
import com.startapp.networkTest.insight.enums.TimeSources;

/**
 * Keeps a corrected wall clock: an NTP result or a location fix time, advanced by elapsedRealtime
 * since it was taken, so later changes to the device clock do not shift it.
 */
public class SyncedClock {

    public static final String TAG = "SyncedClock";
    // NTP request currently running
    public boolean ntpRequestRunning = false;
    // time received from NTP
    public boolean ntpSynced = false;
    // time received from a location fix
    public boolean locationSynced = false;
    // elapsed realtime of the last NTP sync
    public long lastNtpSyncRealtime = -1;
    // NTP time at the last sync
    public long ntpTime = -1;
    // elapsed realtime of the last location fix
    public long lastLocationFixRealtime = -1;
    // location time at the last fix
    public long locationTime = -1;
    // elapsed realtime of the last failed NTP request
    public long lastNtpFailureRealtime;
    /**
     * One client is reused by every request; its ntpTime is read only after requestTime returns
     * true.
     */
    public SntpClient sntpClient = new SntpClient();

    /**
     * Starts a first NTP request at construction, under the same NetworkTestCore condition that
     * requestNtpSync checks.
     */
    public SyncedClock() {
        if (NetworkTestCore.sInstance.settings.isNtpSyncEnabled()) {
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A static method that synchronously returns the calculated synced time in milliseconds.
     *
     * @return The calculated synced time in milliseconds.
     */
    public static long getTimeInMillis() {
        // The first call anywhere creates the clock and so starts its first request; a plain new
        // SyncedClock() would not be the instance these static methods read.
        final SyncedClock clock = NetworkTestCore.getSyncedClock();

        // A location fix wins only when it was taken after the last NTP sync; the 8-hour resync
        // check still measures from lastNtpSyncRealtime.
        if (clock.locationSynced && clock.lastLocationFixRealtime > clock.lastNtpSyncRealtime) {
            // 1000 * 60 * 60 * 8 = 28,800,000 ms, which still fits in an int.
            if (SystemClock.elapsedRealtime() - clock.lastNtpSyncRealtime > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                clock.requestNtpSync();
            }
            // Example: a fix of F taken at elapsedRealtime 10,000, read at 12,500, returns F +
            // 2,500.
            return clock.locationTime + (SystemClock.elapsedRealtime() - clock.lastLocationFixRealtime);
        }

        // Before any sync the device clock is returned, and a request is started for later calls.
        if (!clock.ntpSynced) {
            // If a request is already running this call does nothing; either way the caller gets
            // the device time now, and the NTP result shows only in later calls.
            clock.requestNtpSync();
            return System.currentTimeMillis();
        }
        if (SystemClock.elapsedRealtime() - clock.lastNtpSyncRealtime > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
            clock.requestNtpSync();
        }
        // Example: ntpTime = R taken at lastNtpSyncRealtime = 5,000 ms; at elapsedRealtime 65,000
        // this returns R + 60,000.
        return clock.ntpTime + (SystemClock.elapsedRealtime() - clock.lastNtpSyncRealtime);
    }

    // Starts an NTP request unless one is running or the last one failed less than 30 seconds ago
    public final void requestNtpSync() {
        // lastNtpFailureRealtime starts at 0, so before the first failure only the first 30 s after
        // boot are held back.
        if (NetworkTestCore.sInstance.settings.isNtpSyncEnabled() && !ntpRequestRunning && SystemClock.elapsedRealtime() - lastNtpFailureRealtime > (1000 * 30)) {
            // The task runs asynchronously, so this method returns before any answer arrives.
            new NtpSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A static method to obtain and calculate current time information.
     *
     * @return A TimeInfo instance with time information.
     */
    public static TimeInfo getTimeInfo() {
        // Uses the singleton, so the result reflects what syncWithLocation and the NTP task stored
        // on that same instance.
        return NetworkTestCore.getSyncedClock().getTime();
    }

    // Static accessors for the fields
    public static long setLastNtpSyncRealtime(SyncedClock clock, long value) {
        // Each setter returns the value it stored, so a call can sit inside a larger expression.
        clock.lastNtpSyncRealtime = value;
        return value;
    }

    public static SntpClient getSntpClient(SyncedClock clock) {
        return clock.sntpClient;
    }

    public static boolean setNtpRequestRunning(SyncedClock clock, boolean value) {
        clock.ntpRequestRunning = value;
        return value;
    }

    public static long getNtpTime(SyncedClock clock) {
        return clock.ntpTime;
    }

    public static long setNtpTime(SyncedClock clock, long value) {
        clock.ntpTime = value;
        return value;
    }

    public static boolean setNtpSynced(SyncedClock clock, boolean value) {
        clock.ntpSynced = value;
        return value;
    }

    public static long setLastNtpFailureRealtime(SyncedClock clock, long value) {
        clock.lastNtpFailureRealtime = value;
        return value;
    }

    /**
     * Pairs the fix time with the elapsedRealtime of this call; a later NTP sync makes
     * lastNtpSyncRealtime exceed lastLocationFixRealtime and switches the source back.
     */
    public void syncWithLocation(Location location) {
        // The fix's wall time is paired with now, so any delay between the fix and this call
        // counts as zero.
        locationTime = location.getTime();
        lastLocationFixRealtime = SystemClock.elapsedRealtime();
        locationSynced = true;
    }

    /**
     * A method to obtain and calculate current time information.
     *
     * @return A TimeInfo instance with time information.
     */
    public final TimeInfo getTime() {
        long millis;
        TimeInfo currentTimeInfo = new TimeInfo();
        // IsSynced is true once either source has ever succeeded, even when the device branch
        // below is taken.
        currentTimeInfo.IsSynced = ntpSynced || locationSynced;

        // Same choice as getTimeInMillis. With equal realtimes NTP wins, because the comparison is
        // strict.
        if (locationSynced && lastLocationFixRealtime > lastNtpSyncRealtime) {
            currentTimeInfo.TimeSource = TimeSources.GPS;
            if (SystemClock.elapsedRealtime() - lastNtpSyncRealtime > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                requestNtpSync();
            }

            millis = locationTime + (SystemClock.elapsedRealtime() - lastLocationFixRealtime);
            // Positive drift means the device clock is ahead of the synced time.
            currentTimeInfo.DeviceDriftMillis = System.currentTimeMillis() - millis;
            // millis - locationTime equals the elapsed realtime since the fix.
            currentTimeInfo.MillisSinceLastSync = millis - locationTime;
        } else if (ntpSynced) {
            currentTimeInfo.TimeSource = TimeSources.NTP;
            if (SystemClock.elapsedRealtime() - lastNtpSyncRealtime > (1000 * 60 * 60 * 8)) { // Resync every 8 hours
                requestNtpSync();
            }

            millis = ntpTime + (SystemClock.elapsedRealtime() - lastNtpSyncRealtime);
            currentTimeInfo.DeviceDriftMillis = System.currentTimeMillis() - millis;
            // As above, this equals the elapsed realtime since the NTP sync.
            currentTimeInfo.MillisSinceLastSync = millis - ntpTime;
        } else {
            // DeviceDriftMillis and MillisSinceLastSync keep TimeInfo's defaults here.
            currentTimeInfo.TimeSource = TimeSources.Device;
            requestNtpSync();
            millis = System.currentTimeMillis();
        }

        currentTimeInfo.setMillis(millis);
        return currentTimeInfo;
    }

    /**
     * Each run is one request. onPreExecute marks it running, doInBackground asks the time server
     * with a 10,000 ms socket timeout and stores an accepted result, and onPostExecute clears the
     * flag on the main thread.
     */
    private class NtpSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Set on the UI thread before the background work starts, so requestNtpSync cannot
            // start a second request meanwhile.
            ntpRequestRunning = true;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                if (!sntpClient.requestTime("0.de.pool.ntp.org", 10000)) {
                    // Only a false result records a failure time; an exception or an out-of-range
                    // value leaves lastNtpFailureRealtime unchanged, so requestNtpSync may retry at
                    // once.
                    lastNtpFailureRealtime = SystemClock.elapsedRealtime();
                } else {
                    // Copied from the client only on success, so a stale value from an earlier
                    // request is never taken for a new one.
                    long serverTime = sntpClient.ntpTime;
                    // Ignore implausible NTP results
                    if (serverTime > 1458564533202L && serverTime < 3468524400000L) {
                        // Read right after the result, so the elapsed offset starts at the sync.
                        lastNtpSyncRealtime = SystemClock.elapsedRealtime();
                        ntpTime = serverTime;

                        // Nothing shown sets ntpSynced back to false, so once NTP has succeeded
                        // the device branch is never used again.
                        ntpSynced = true;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Cleared after every run, successful or not.
            ntpRequestRunning = false;
        }
    }
}
