// Stand-in for an obfuscated internal type of the TopOn (anythink) ad SDK: only what the app names (no members are called).
package com.anythink.core.common.l.e;

public class i {
    public static class a {
    }
}
