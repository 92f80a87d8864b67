// Stand-in for the lorradex ad-template SDK's class annotation (meta package): only the members the app uses.
package com.lorradex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ClassMetadata {
    int[] ids();
}
