/*
 * Builds the ImageLoader for SingletonImageLoader: a loader with a disk cache, given 0 as its
 * crossfade argument.
 */
package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequests_androidKt;

public final class ImageLoaderFactory2
    implements SingletonImageLoader.Factory {

    public ImageLoaderFactory2(Context context) {
        appContext = context;
    }

    @Override
    public final ImageLoader newImageLoader(Context context) {
        context.getClass();
        // The builder uses the context passed in, while the disk cache uses the one stored at
        // construction.
        return ImageRequests_androidKt.crossfade(new ImageLoader.Builder(context).diskCache(new AppDiskCache(appContext, 0)), 0).build();
    }

    public final Context appContext;
}
