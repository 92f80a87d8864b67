// Stand-in for the aegis ANR-monitor SDK's handler: only the members the app calls (no-op).
package com.aegis.verbanr;

public class VerbAnrHandler {
    /** Set by the SDK when its monitor runs; no monitor runs here, so it stays null. */
    public static VerbAnrHandler instance;

    public void obtainFailedCallback(int code, String message) {
    }
}
