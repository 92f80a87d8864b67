/*
 * A zero-argument action whose kind picks one of thirty branches, each using the single stored
 * target. Most branches cast the target, pass it to one static helper and return the result. A few
 * do the work here: a new HostStateProxy, an ArrayAsList over an array, an ItemSourceAdapter, a
 * polymorphic serial descriptor, a cached list of child elements, or unregistering a banner
 * callback. Each cast matches its kind, so a target of the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DefaultHorizontalFloatingToolbarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.HorizontalFloatingToolbarOverrideScope;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.VerticalFloatingToolbarOverrideScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.text.AnnotatedString;

import coil3.ImageLoader;
import coil3.decode.BitmapFactoryDecoder;
import coil3.network.NetworkFetcher;
import coil3.network.ktor2.KtorNetworkFetcher;

import com.priratra.chengziqipao.ReaderActivity;

import io.ktor.client.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SwitchedThunk implements ComposeAction {
    public final int kind;
    public final Object target;

    public SwitchedThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
        case 0:
            HostState hostState = (HostState) target;
            // A new proxy is made on every invoke; nothing is cached.
            return new HostStateProxy(hostState);
        case 1:
            return AndroidRippleIndicationInstance.b((AndroidRippleIndicationInstance) target);
        case 2:
            return AndroidRippleNode.a((AndroidRippleNode) target);
        case 3:
            return AndroidTextContextMenuToolbarProvider.g((TextContextMenuDataProvider) target);
        case 4:
            Object[] strings = (Object[]) target;
            // Rejects a null array with NullPointerException before wrapping it.
            strings.getClass();
            return new ArrayAsList(strings);
        case 5:
            return BasicTextKt.c((AnnotatedString) target);
        case 6:
            return BitmapFactoryDecoder.a((BitmapFactoryDecoder) target);
        case 7:
            // Same shape as kind 6, but for the BitmapFactoryDecoder class in the coil package
            // rather than the one in coil3.
            return coil.decode.BitmapFactoryDecoder.a((coil.decode.BitmapFactoryDecoder) target);
        case 8:
            return BottomSheetScaffoldKt.i((BottomSheetScaffoldState) target);
        case 9:
            return CoreTextFieldKt.h((LegacyTextFieldState) target);
        case 10:
            return CoreTextFieldKt.l((Orientation) target);
        case 11:
            return DatePickerColors.a((DatePickerColors) target);
        case 12:
            return DefaultHorizontalFloatingToolbarOverride.a((HorizontalFloatingToolbarOverrideScope) target);
        case 13:
            return DefaultTextContextMenuDropdownProvider_androidKt.g((TextContextMenuSession) target);
        case 14:
            return DefaultTwoRowsTopAppBarOverride.h((TwoRowsTopAppBarOverrideScope) target);
        case 15:
            return DefaultVerticalFloatingToolbarOverride.d((VerticalFloatingToolbarOverrideScope) target);
        case 16:
            return DrawerState.b((DrawerState) target);
        case 17:
            Element element = (Element) target;
            ElementAttributes attributes = element.attributes;
            List children = null;
            // Returns the element children of an Element, reusing a list cached in the element's
            // user data while it is current. The cache is read only when attributes exist and
            // contain the user-data key, the stored entry is a WeakRef whose reference still
            // yields a list, and the stored Integer count equals children.modCount.
            if (attributes != null && attributes.hasKey("/ksoup.userdata")) {
                ElementAttributes userAttributes = element.attributes;
                userAttributes.getClass();
                Map userData = userAttributes.userData();
                // Entries are read by fixed string keys; an entry of any other type counts as
                // absent.
                Object cached = userData.get("ksoup.childEls");
                WeakRef cachedRef = null;
                if (cached instanceof WeakRef) {
                    cachedRef = (WeakRef) cached;
                }
                List cachedChildren = cachedRef != null ? (List) cachedRef.reference.get() : null;
                if (cachedChildren != null) {
                    Object cachedMod = userData.get("ksoup.childElsMod");
                    Integer modCount = null;
                    if (cachedMod instanceof Integer) {
                        modCount = (Integer) cachedMod;
                    }
                    // Example: a list cached with count 5 comes back as the same object while
                    // children.modCount stays 5; at 6 the list is rebuilt and 6 is stored.
                    if (modCount != null && modCount.intValue() == element.children.modCount) {
                        children = cachedChildren;
                    }
                }
            }
            if (children == null) {
                NodeList nodes = element.children;
                ArrayList elements = new ArrayList<>();
                children = elements;
                // Keeps only Element nodes, in their original order, so text and other nodes are
                // dropped; an element with no element children yields an empty list, which is
                // cached too.
                for (Object node : nodes) {
                    if (node instanceof Element) {
                        elements.add(node);
                    }
                }
                // Stores the new list weakly, together with the count it was built at, so a later
                // call can tell whether the children changed since.
                Map userData = element.ensureAttributes().userData();
                userData.put("ksoup.childEls", new WeakRef(elements));
                userData.put("ksoup.childElsMod", Integer.valueOf(element.children.modCount));
            }
            return children;
        case 18:
            return FloatingActionButtonMenuKt.s((MutableIntState) target);
        case 19:
            return ImageLoader.Builder.a((ImageLoader.Builder) target);
        case 20:
            return InputMethodManagerImpl.a((InputMethodManagerImpl) target);
        case 21:
            return KtorNetworkFetcher.b((HttpClient) target);
        case 22:
            return LabelKt.c((CoroutineRef) target);
        case 23:
            return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) target);
        case 24:
            return NetworkFetcher.Factory.a((ImageLoader) target);
        case 25:
            ItemSource itemSource = (ItemSource) target;
            return new ItemSourceAdapter(itemSource);
        case 26:
            BannerUpdateCallback callback = (BannerUpdateCallback) target;
            // Unregisters the callback from AppContextHolder.callbacks; the action's result is
            // only Unit.
            AppContextHolder.callbacks.remove(callback);
            return Unit.INSTANCE;
        case 27:
            PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) target;
            // Builds a descriptor named kotlinx.serialization.Polymorphic, of open polymorphic
            // kind, with no type-parameter descriptors and a SwitchedBlock of kind 11 bound to the
            // serializer as its builder block; each call builds a new one.
            BuiltDescriptor descriptor = ListFactory.buildDescriptor("kotlinx.serialization.Polymorphic", DescriptorKinds.OPEN_POLYMORPHIC, new SerialDescriptor[0], new SwitchedBlock(serializer, 11));
            TypeRef baseClass = serializer.baseClass;
            // A null base class throws NullPointerException here, before the contextual descriptor
            // that pairs it with the built descriptor is created.
            baseClass.getClass();
            return new ContextualDescriptor(descriptor, baseClass);
        case 28:
            return PullToRefreshDefaults.m((PullToRefreshState) target);
        // Every kind outside 0 to 28 ends the reader through ReaderActivity.invokeFinishReader.
        default:
            return ReaderActivity.invokeFinishReader((ReaderActivity) target);
        }
    }
}
