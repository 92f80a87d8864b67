/*
 * Registers a window-layout listener on a target object reached only by reflection. It wraps the
 * host callback in a dynamic proxy implementing java.util.function.Consumer and calls the target's
 * addWindowLayoutInfoListener(Activity, Consumer). It then returns a registration holding the
 * matching remove method, the target and the proxy, so the same listener can be removed later.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class WindowLayoutBridge {
    public final ClassLoader classLoader;

    public WindowLayoutBridge(ClassLoader classLoader,int router) {
        // Router 1 skips the getClass null check; every other value throws NullPointerException
        // for a null loader.
        switch (router) {
            default:
                classLoader.getClass();
                break;
            case 1:
        }
        this.classLoader = classLoader;
    }

    public WindowLayoutRegistration registerWindowLayoutListener(Object layoutBridge, WindowLayoutCallback host,
                                                  Activity activity, ListenerCallback listenerCallback) {
        try {
            activity.getClass();
            Object[] objects = new Object[2];
            objects[0] = activity;
            ConsumerProxyHandler consumerProxyHandler = new ConsumerProxyHandler(host, listenerCallback);
            Class[] addParameterTypes = new Class[2];
            addParameterTypes[0] = Activity.class;
            Class[] proxyInterfaces = new Class[1];
            ClassLoader classLoader = this.classLoader;
            // Consumer is loaded through the supplied loader for the proxy and both method
            // lookups, so all three use the same Class object.
            proxyInterfaces[0] = classLoader.loadClass("java.util.function.Consumer");
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, proxyInterfaces, consumerProxyHandler);
            newProxyInstance.getClass();
            Class bridgeClass = layoutBridge.getClass();
            addParameterTypes[1] = classLoader.loadClass("java.util.function.Consumer");
            objects[1] = newProxyInstance;
            // getMethod finds only public methods whose parameter types are exactly Activity and
            // Consumer.
            bridgeClass.getMethod("addWindowLayoutInfoListener", addParameterTypes).invoke(layoutBridge, objects);
            Class removeBridgeClass = layoutBridge.getClass();
            Class consumerClass = classLoader.loadClass("java.util.function.Consumer");
            Method method = removeBridgeClass.getMethod("removeWindowLayoutInfoListener", consumerClass);
            return new WindowLayoutRegistration(method, layoutBridge, newProxyInstance);
        } catch (Throwable thrown) {
            // Checked reflection exceptions and any other failure are rethrown unchanged, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
