/*
 * Decides for each LifecycleObserver class whether its callbacks run through generated adapter
 * constructors (type 2) or reflection (type 1), caching the verdict in callbackTypeCache and the
 * constructor lists in adapterCache. resolveCallbackType first looks for a generated adapter class
 * named after the observer, then scans declared methods for the lifecycle annotation, and lastly
 * merges the adapter lists of observer superclasses and interfaces. It resolves those supertypes
 * recursively first, so their adapterCache entries exist before they are read.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 用于管理 LifecycleObserver 类的缓存和适配器分析的注册表
 *
 * 该类提供了 LifecycleObserver 类的类型分析和缓存功能
 * 通过缓存已分析的类信息来提高性能，避免重复的类型检查和反射操作
 */
public abstract class ObserverAdapterRegistry {
    private static final String ADAPTER_NAME_SUFFIX = "_LifecycleAdapter";

    // callback-to-type 映射缓存
    public static final HashMap callbackTypeCache = new HashMap<>();
    // 适配器构造函数缓存
    // 用于存储每个 LifecycleObserver 类对应的适配器构造函数
    public static final HashMap adapterCache = new HashMap<>();

    /**
     * 使用适配器构造函数创建实例，得到的实例不能作为适配器使用
     *
     * @param constructor 适配器构造函数
     */
    public static void checkAdapterConstructor(Constructor constructor, LifecycleObserver observer) {
        // Every path ends in an exception: a successful instantiation throws ClassCastException,
        // and each reflective failure is wrapped in RuntimeException.
        try {
            constructor.newInstance(observer).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 提供对特定类的回调类型的内省
     * 此方法被调用一次，返回的className的回调类型将被缓存
     *
     * @param klass 类
     * @return 此类的回调类型
     */
    public static int resolveCallbackType(Class klass) {
        // 第一步：检查缓存以避免昂贵的类分析
        Integer cachedType = (Integer) callbackTypeCache.get(klass);
        // A hit returns at once; the completed paths below store their result, so a class is
        // analysed only once.
        if (cachedType != null) {
            return cachedType;
        }
        String canonicalName = klass.getCanonicalName();
        // Type 1, reflection, is the default; it is also kept for classes with no canonical name,
        // such as anonymous and local classes.
        int type = 1;
        if (canonicalName != null) {
            List adapterConstructors = null;
            // 第二步：尝试查找预生成的适配器类
            Constructor constructor;
            try {
                Package classPackage = klass.getPackage();
                String name = klass.getCanonicalName();
                final String fullPackage = classPackage != null ? classPackage.getName() : "";
                if (fullPackage.length() != 0) {
                    name = name.substring(fullPackage.length() + 1);
                }
                // Worked example: for com.app.Outer.Inner the package and its dot are stripped to
                // Outer.Inner, dots become underscores, and the class loaded is
                // com.app.Outer_Inner_LifecycleAdapter.
                final String adapterName = StringHelpers.replace(name, ".", "_").concat(ADAPTER_NAME_SUFFIX);
                String qualifiedName = fullPackage.length() != 0 ? fullPackage + "." + adapterName : adapterName;
                // The adapter must declare a constructor taking exactly the observer class;
                // setAccessible lets non-public generated constructors be used.
                constructor = Class.forName(qualifiedName).getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                // A matching adapter class without that constructor goes to the helper instead of
                // being treated as absent, and nothing is cached.
                ExceptionHelpers.rethrow(e);
                return 0;
            }
            if (constructor != null) {
                // Stored as a one-element list so subclasses can merge it with other adapter
                // lists.
                adapterCache.put(klass, CollectionHelpers.listOf(constructor));
                type = 2;
            } else {
                // 第三步：如果没有预生成的适配器，使用反射检查注解
                CallbackInfoCache infoCache = CallbackInfoCache.instance;
                // The annotation scan is memoised per class in the shared CallbackInfoCache; a
                // miss stores FALSE here, while the true case is handed to createInfo.
                HashMap hasLifecycleMethods = infoCache.hasLifecycleMethods;
                Boolean cachedHasMethods = (Boolean) hasLifecycleMethods.get(klass);
                boolean hasMethods;
                if (cachedHasMethods == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        // getDeclaredMethods resolves every method signature, so a single method
                        // naming a class absent on this OS version makes the whole scan fail.
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    int length = declaredMethods.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            hasLifecycleMethods.put(klass, Boolean.FALSE);
                            hasMethods = false;
                            break;
                        }
                        // Stops at the first annotated method and passes the full method array to
                        // createInfo.
                        if (declaredMethods[i].getAnnotation(LifecycleEventAnnotation.class) != null) {
                            infoCache.createInfo(klass, declaredMethods);
                            hasMethods = true;
                            break;
                        }
                        i++;
                    }
                } else {
                    hasMethods = cachedHasMethods;
                }
                // Only classes with no annotated method of their own look at supertypes; annotated
                // ones stay type 1.
                if (!hasMethods) {
                    // 第四步：检查父类（超类）是否实现了 LifecycleObserver
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // 如果父类已经是反射回调，子类也需要使用反射
                        if (resolveCallbackType(superclass) == 1) {
                            callbackTypeCache.put(klass, type);
                            return type;
                        }
                        // Copied so that appending interface constructors below does not change
                        // the superclass's cached list.
                        adapterConstructors = new ArrayList<>((Collection) adapterCache.get(superclass));
                    }

                    // 第五步：检查接口是否实现了 LifecycleObserver
                    Class[] interfaces = klass.getInterfaces();
                    int length = interfaces.length;
                    for (int i = 0; i < length; i++) {
                        Class intrface = interfaces[i];
                        if (intrface != null && LifecycleObserver.class.isAssignableFrom(intrface)) {
                            // 如果接口已经是反射回调，实现该接口的类也需要使用反射
                            if (resolveCallbackType(intrface) == 1) {
                                callbackTypeCache.put(klass, type);
                                return type;
                            }
                            if (adapterConstructors == null) {
                                adapterConstructors = new ArrayList<>();
                            }
                            adapterConstructors.addAll((Collection) adapterCache.get(intrface));
                        }
                    }

                    // 第六步：如果找到了适配器，合并所有适配器构造函数
                    if (adapterConstructors != null) {
                        adapterCache.put(klass, adapterConstructors);
                        type = 2;
                    }
                }
            }
        }
        callbackTypeCache.put(klass, type);
        return type;
    }
}
