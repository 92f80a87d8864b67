/*
 * Creates a java.util.logging Logger for the given class name only when it is first requested,
 * then caches it in a volatile field.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {

    public final String className;

    public LazyLogger(Class<?> cls) {
        this.className = cls.getName();
    }

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this) {
            // The field is checked again under the lock so that only the first of several racing
            // callers assigns it.
            if (this.logger == null) {
                this.logger = Logger.getLogger(this.className);
            }
        }
        return this.logger;
    }

    public volatile Logger logger;
}
