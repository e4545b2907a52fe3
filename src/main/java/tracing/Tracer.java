/*
 * Static tracing entry points whose bodies do nothing. findIndex returns -1 for any name, and the
 * other methods ignore their arguments.
 */
package tracing;

public final class Tracer {
    private Tracer() {
    }

    public static void track(String name) {
    }

    public static int findIndex(String name) {
      return -1;
    }

    public static void log(String event, Object query, Object details) {
    }

    public static void logWith(String event, Object key, Object query, Object details) {
    }

    public static void flush() {
    }

    public static void setLimit(String event, int count) {
    }
}
