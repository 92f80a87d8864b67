// Stand-in for the belrenor ad SDK's ad payload type: only what the app names (no members are called).
package com.belrenor.core;

public class AdPayload {
}
