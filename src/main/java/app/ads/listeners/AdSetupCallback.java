/*
 * Callback with one no-argument method, onSetupDone, to signal that setup has finished.
 */
package app.ads.listeners;

public interface AdSetupCallback {
    void onSetupDone();
}
