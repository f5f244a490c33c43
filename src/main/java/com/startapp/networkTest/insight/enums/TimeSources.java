/*
 * Chosen by SyncedClock.getTime; GPS ranks above NTP whenever the fix is newer.
 */
package com.startapp.networkTest.insight.enums;

/**
 * Where a TimeInfo's time comes from: a location fix, a time server, or the device clock alone.
 */
public enum TimeSources {
    GPS,
    NTP,
    Device
}
