// Stand-in for the lorradex ad-template SDK's template base class (xfl package): only the member the app overrides.
package com.lorradex.xfl;

import com.lorradex.gct.TemplateContext;

public abstract class TemplateBase {
    public abstract String getTemplate(TemplateContext context, int layouts, int templateIndex);
}
