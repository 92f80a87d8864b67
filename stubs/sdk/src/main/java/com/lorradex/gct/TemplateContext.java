// Stand-in for the lorradex ad-template SDK's template context: only what the app names (no members are called).
package com.lorradex.gct;

public class TemplateContext {
}
