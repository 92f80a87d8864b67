/*
 * Supplies one of thirty results on demand, with the kind fixed at construction choosing which.
 * Most kinds wrap a generated element serializer in a SerializerAdapter. Others return library
 * defaults, static serial descriptors or freshly built Paint objects, and kind 26 runs an
 * initializer for its side effect and returns Unit. Serializer adapters and Paint objects are
 * created anew on each invoke.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;

import coil3.ImageLoader;
import coil3.compose.LocalAsyncImagePreviewHandlerKt;
import coil3.network.ktor2.KtorNetworkFetcher;

import com.priratra.chengziqipao.BookSummary;
import com.priratra.chengziqipao.HomeBannerEntry;
import com.priratra.chengziqipao.HomeBannerSource;
import com.priratra.chengziqipao.HomeConfig;
import com.priratra.chengziqipao.HomeConfigBanner;
import com.priratra.chengziqipao.HomeConfigNav;
import com.priratra.chengziqipao.HomeConfigNavItem;
import com.priratra.chengziqipao.HomeConfigSection;
import com.priratra.chengziqipao.HomeConfigSectionTab;
import com.priratra.chengziqipao.HomeConfigTab;
import com.priratra.chengziqipao.HotBooksResponse;
import com.priratra.chengziqipao.ListenConfig;
import com.priratra.chengziqipao.ListenConfigItem;
import com.priratra.chengziqipao.LocalBookIndex;
import com.priratra.chengziqipao.LocalBookRecord;

public final class SwitchSupplier implements ComposeAction {
    public final int kind;

    /**
     * Kinds 0 to 28 select a specific value; any other kind, negative included, gets the default
     * ObjectSerializer adapter.
     */
    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return FloatingToolbarKt.q();
            }
            case 1: {
                // Reading the Companion static field makes the JVM initialize its owning class
                // before the element serializer is wrapped. Each serializer case below follows
                // this pattern.
                HomeBannerSource.Companion companion = HomeBannerSource.Companion;
                return new SerializerAdapter(HomeBannerEntry.$serializer.INSTANCE, 0);
            }
            case 2: {
                HomeConfig.Companion companion = HomeConfig.Companion;
                return new SerializerAdapter(HomeConfigTab.$serializer.INSTANCE, 0);
            }
            case 3: {
                HomeConfigNav.Companion companion = HomeConfigNav.Companion;
                return new SerializerAdapter(HomeConfigNavItem.$serializer.INSTANCE, 0);
            }
            case 4: {
                HomeConfigSection.Companion companion = HomeConfigSection.Companion;
                return new SerializerAdapter(HomeConfigSectionTab.$serializer.INSTANCE, 0);
            }
            case 5: {
                HomeConfigTab.Companion companion = HomeConfigTab.Companion;
                return new SerializerAdapter(HomeConfigBanner.$serializer.INSTANCE, 0);
            }
            case 6: {
                HomeConfigTab.Companion companion = HomeConfigTab.Companion;
                return new SerializerAdapter(HomeConfigSection.$serializer.INSTANCE, 0);
            }
            case 7: {
                return HostDefaultProviderKt.a();
            }
            case 8: {
                HotBooksResponse.Companion companion = HotBooksResponse.Companion;
                // Cases 8 and 9 both touch HotBooksResponse, wrapping the string serializer and
                // the book summary serializer respectively.
                return new SerializerAdapter(StringSerializer.INSTANCE, 0);
            }
            case 9: {
                HotBooksResponse.Companion companion = HotBooksResponse.Companion;
                return new SerializerAdapter(BookSummary.$serializer.INSTANCE, 0);
            }
            case 10: {
                // A new text Paint on every call, with 15 pixel text in red, so a caller may
                // change it without affecting other callers.
                Paint textPaint = new Paint();
                textPaint.setTextSize(15.0f);
                textPaint.setColor(Color.RED);
                return textPaint;
            }
            case 11: {
                Paint textPaint = new Paint();
                // An outline Paint drawn as a 3 pixel black stroke, also a fresh object each time.
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(3.0f);
                textPaint.setColor(Color.BLACK);
                return textPaint;
            }
            case 12: {
                // Kind 12 uses the coil3 ImageLoader builder and kind 13 uses the coil package's
                // builder.
                return ImageLoader.Builder.f();
            }
            case 13: {
                return coil.ImageLoader.Builder.a();
            }
            case 14: {
                return IndicationKt.a();
            }
            case 15: {
                return InspectionTablesKt.a();
            }
            case 16: {
                return InteractiveComponentSizeKt.a();
            }
            case 17: {
                return InteractiveComponentSizeKt.b();
            }
            case 18: {
                // Kinds 18 to 22 return static descriptors of five element serializers without
                // building a serializer.
                return PrimitiveElementSerializer.descriptor;
            }
            case 19: {
                return NullElementSerializer.descriptor;
            }
            case 20: {
                return LiteralElementSerializer.descriptor;
            }
            case 21: {
                return ObjectElementSerializer.descriptor;
            }
            case 22: {
                return ArrayElementSerializer.descriptor;
            }
            case 23: {
                return KtorNetworkFetcher.a();
            }
            case 24: {
                return LazyLayoutItemAnimation.a();
            }
            case 25: {
                ListenConfig.Companion companion = ListenConfig.Companion;
                return new SerializerAdapter(ListenConfigItem.$serializer.INSTANCE, 0);
            }
            case 26: {
                // The initializer runs again on every invoke with kind 26, and only Unit comes
                // back.
                ComposeInitializer.initialize();
                return Unit.INSTANCE;
            }
            case 27: {
                return LocalAsyncImagePreviewHandlerKt.a();
            }
            case 28: {
                LocalBookIndex.Companion companion = LocalBookIndex.Companion;
                return new SerializerAdapter(LocalBookRecord.$serializer.INSTANCE, 0);
            }
            default: {
                LocalBookRecord.Companion companion = LocalBookRecord.Companion;
                // Reached by kind 29 and any unmatched kind; this adapter is the only one built
                // with 2 rather than 0.
                return new SerializerAdapter(ObjectSerializer.INSTANCE, 2);
            }
        }
    }
}
