// Stand-in for an obfuscated internal type of the TopOn (anythink) ad SDK: only the static a(e, i, i.a) the app calls.
package com.anythink.core.common.l.e.a;

public class e {
    /** SDK-internal callback hop; nothing of the SDK's internals is rebuilt, so it does nothing. */
    public static void a(e target, com.anythink.core.common.l.e.i payload, com.anythink.core.common.l.e.i.a extra) {
    }
}
