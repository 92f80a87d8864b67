// Stand-in for org.peyilo.libreadview (the GL page renderer type): only the members the app calls.
package unnamed;

import android.opengl.GLSurfaceView;

/** The only renderer a PageGlSurfaceView takes. */
public interface PageRenderer extends GLSurfaceView.Renderer {
}
