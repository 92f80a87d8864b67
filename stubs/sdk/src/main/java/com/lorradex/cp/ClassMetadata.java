// Stand-in for the lorradex ad-template SDK's class annotation (cp package): only the members the app uses.
package com.lorradex.cp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ClassMetadata {
    int[] data();
}
