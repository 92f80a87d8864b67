package unnamed;

/**
 * Keyed set of elements; get, minusKey and plus all address elements by ContextKey.
 */
public interface CoroutineContext {
    Object fold(Object obj, SuspendFunction2 suspendFunction2);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext coroutineContext);
}
