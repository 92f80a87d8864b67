/*
 * Marker interface extending Kotlin's KMappedMarker that declares no methods.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface LayoutInfoSource extends KMappedMarker {
}
