/*
 * Follows the single shared clock through its three sources in order: the device clock while no
 * server answers, NTP from a local test server that adds SERVER_OFFSET, and then a newer location
 * fix. The request itself runs on a real background thread, while onPostExecute needs the
 * Robolectric main looper, so awaitRequest alternates real sleeps with looper idles. idleFor
 * advances Robolectric's elapsedRealtime, which lets the test pass the 30-second failure hold and
 * order the fix after the sync.
 */
package com.startapp.networkTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.startapp.networkTest.insight.data.TimeInfo;
import com.startapp.networkTest.insight.enums.TimeSources;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timeserver.NtpServer;

/** Needs port 123 (root) and stubs/ntp.hosts as jdk.net.hosts.file, as the pom sets. */
@RunWith(RobolectricTestRunner.class)
public class SyncedClockTest {
    /**
     * 3,600,000 ms is one hour ahead of the device clock.
     */
    private static final long SERVER_OFFSET = 3_600_000;

    // Waits for the clock's running NTP request to end and report back on the main thread.
    private static void awaitRequest(SyncedClock clock) throws InterruptedException {
        // The 15-second deadline is longer than the client's 10-second socket timeout, so a full
        // timeout still completes in time.
        long deadline = System.currentTimeMillis() + 15_000;
        do {
            Thread.sleep(20);
            // onPostExecute runs only here, and it is what clears ntpRequestRunning.
            shadowOf(Looper.getMainLooper()).idle();
        } while (clock.ntpRequestRunning && System.currentTimeMillis() < deadline);
    }

    @Test
    public void followsTheDeviceThenTheTimeServerThenALocationFix() throws Exception {
        SyncedClock clock = NetworkTestCore.getSyncedClock(); // its first request finds no server
        TimeInfo device = SyncedClock.getTimeInfo();
        assertEquals(TimeSources.Device, device.TimeSource);
        assertEquals(System.currentTimeMillis(), device.getMillis(), 1000);
        awaitRequest(clock);

        try (NtpServer server = new NtpServer(NtpServer.PORT, SERVER_OFFSET).start()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // past the hold after a failure
            // ntpSynced is still false, so this call starts the request that reaches the server.
            SyncedClock.getTimeInMillis();
            awaitRequest(clock);
        }
        // Computed after the server is closed, so it relies on the stored sync and not on a live
        // server.
        long serverTime = System.currentTimeMillis() + SERVER_OFFSET;
        assertEquals(serverTime, SyncedClock.getTimeInMillis(), 1000);
        TimeInfo ntp = SyncedClock.getTimeInfo();
        assertEquals(TimeSources.NTP, ntp.TimeSource);
        assertTrue(ntp.IsSynced);
        // Drift is device minus synced time, so a server that runs ahead gives a negative value.
        assertEquals(-SERVER_OFFSET, ntp.DeviceDriftMillis, 1000);

        // Moves elapsedRealtime forward so that the fix's realtime is strictly after the NTP
        // sync's; with equal values NTP would still win.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location("gps");
        fix.setTime(serverTime + 5_000);
        clock.syncWithLocation(fix);
        TimeInfo gps = SyncedClock.getTimeInfo();
        assertEquals(TimeSources.GPS, gps.TimeSource);
        // The match is exact because Robolectric's elapsedRealtime does not move between
        // syncWithLocation and the reading.
        assertEquals(fix.getTime(), gps.getMillis());
        assertEquals(fix.getTime(), SyncedClock.getTimeInMillis());
    }
}
