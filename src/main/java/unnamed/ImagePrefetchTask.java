package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/** Prefetches the non-empty, distinct image urls of a chapter list into the image loader. */
public final class ImagePrefetchTask extends mf2 implements js0 {
    public final Context context;
    public final ChapterList spec;

    public ImagePrefetchTask(Context ctx, ChapterList spec, l50 c) {
        super(2, c);
        this.context = ctx;
        this.spec = spec;
    }

    @Override
    public final l50 create(Object value, l50 continuation) {
        return new ImagePrefetchTask(this.context, this.spec, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh task and runs its body at once; the result is dropped and unit
        // is always returned.
        ImagePrefetchTask task = (ImagePrefetchTask) create((p60) obj, (l50) obj2);
        tr2 unit = tr2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        iq2.j0(obj);
        b61 urls = hp1.z();
        ChapterList spec = this.spec;
        urls.addAll(spec.imageUrls);
        String imageUrl = spec.imageUrl;
        // imageUrl and extraImageUrl must be non-null. Empty ones are skipped here, and empty
        // entries from imageUrls are dropped by the loop below.
        if (imageUrl.length() > 0) {
            urls.add(imageUrl);
        }
        String extraImageUrl = spec.extraImageUrl;
        if (extraImageUrl.length() > 0) {
            urls.add(extraImageUrl);
        }

        b61 built = hp1.e(urls);
        ArrayList nonEmpty = new ArrayList();
        ListIterator iterator = built.listIterator(0);
        while (iterator.hasNext()) {
            Object url = iterator.next();
            if (((String) url).length() > 0) {
                nonEmpty.add(url);
            }
        }

        List distinct = qz.u1(qz.x1(nonEmpty));
        // The loader is fetched only when at least one url remains.
        if (!distinct.isEmpty()) {
            ImageLoader imageLoader = SingletonImageLoader.get(this.context);
            for (String url : (List<String>) distinct) {
                // enqueue starts each load without waiting, so this returns before any image is
                // fetched.
                imageLoader.enqueue(new ImageRequest.Builder(this.context).data(url).build());
            }
        }
        return tr2.a;
    }
}
