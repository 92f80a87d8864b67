/*
 * A suspend lambda whose body never suspends: invoke builds a fresh copy with create and runs
 * invokeSuspend at once. The body gathers spec's image array plus the ad and open-screen images,
 * drops empty strings and duplicates, and enqueues one request per url on the singleton Coil image
 * loader. It does not wait for any result.
 */
package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/** Prefetches the non-empty, distinct image urls of a chapter list into the image loader. */
public final class ImagePrefetchTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final ChapterList spec;

    public ImagePrefetchTask(Context ctx, ChapterList spec, Continuation c) {
        super(2, c);
        this.context = ctx;
        this.spec = spec;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImagePrefetchTask(this.context, this.spec, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        ImagePrefetchTask task = (ImagePrefetchTask) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<String> urls = CollectionsKt.createListBuilder();
        ChapterList spec = this.spec;
        urls.addAll(spec.getImageArray());
        String imageUrl = spec.getImageOfAds();
        // Only these two urls are checked here; entries of the image array are filtered in the
        // loop below.
        if (imageUrl.length() > 0) {
            urls.add(imageUrl);
        }
        String extraImageUrl = spec.getOpenScreenImage();
        if (extraImageUrl.length() > 0) {
            urls.add(extraImageUrl);
        }

        List<String> built = CollectionsKt.build(urls);
        ArrayList nonEmpty = new ArrayList();
        ListIterator iterator = built.listIterator(0);
        while (iterator.hasNext()) {
            Object url = iterator.next();
            if (((String) url).length() > 0) {
                nonEmpty.add(url);
            }
        }

        // toMutableSet keeps first-occurrence order, so [a, b, a] becomes [a, b] before requests
        // are built.
        List distinct = CollectionsKt.toList(CollectionsKt.toMutableSet(nonEmpty));
        // An empty list never touches the image loader.
        if (!distinct.isEmpty()) {
            ImageLoader imageLoader = SingletonImageLoader.get(this.context);
            for (String url : (List<String>) distinct) {
                // enqueue returns without waiting, so the task ends before the images load.
                imageLoader.enqueue(new ImageRequest.Builder(this.context).data(url).build());
            }
        }
        return Unit.INSTANCE;
    }
}
