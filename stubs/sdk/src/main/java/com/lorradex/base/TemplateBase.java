// Stand-in for the lorradex ad-template SDK's template base class (base package): only what the app uses (it is extended, nothing is called).
package com.lorradex.base;

public class TemplateBase {
}
