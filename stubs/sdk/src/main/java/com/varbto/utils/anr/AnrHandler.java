// Stand-in for the varbto ANR utility's handler: only the members the app calls (no-op).
package com.varbto.utils.anr;

import java.io.File;

public class AnrHandler {
    /** The SDK parses and uploads the ANR trace; nothing is parsed or sent here. */
    public void handleAnrFile(File anrFile) {
    }
}
