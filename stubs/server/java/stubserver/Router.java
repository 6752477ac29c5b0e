// Stand-in for the app's backend: the table from request path to endpoint.
package stubserver;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Maps paths to handlers. {@link #on} registers a path under "/app/" (given without that prefix and
 * without a leading slash, as in the app's Address constants: "login", "course/list"). {@link #root}
 * registers an absolute path outside "/app/" ("/upload/file", "/integralroles"). Registering a path
 * twice is an error, so two areas cannot silently claim the same path.
 */
public final class Router {

    private final Map<String, Handler> app = new TreeMap<String, Handler>();
    private final Map<String, Handler> root = new TreeMap<String, Handler>();

    /** Registers "/app/" + path. */
    public Router on(String path, Handler handler) {
        put(app, normalizeAppPath(path), handler, "/app/");
        return this;
    }

    /** Registers an absolute path outside "/app/", e.g. "/upload/file". */
    public Router root(String path, Handler handler) {
        put(root, path.startsWith("/") ? path : "/" + path, handler, "");
        return this;
    }

    public Handler appHandler(String path) {
        return app.get(normalizeAppPath(path));
    }

    public Handler rootHandler(String path) {
        return root.get(path);
    }

    /** The registered paths under "/app/" (without the prefix). */
    public Set<String> appPaths() {
        return Collections.unmodifiableSet(app.keySet());
    }

    /** The registered absolute paths outside "/app/". */
    public Set<String> rootPaths() {
        return Collections.unmodifiableSet(root.keySet());
    }

    /** Drops leading and trailing slashes: "/user/credit/roles" and "user/credit/roles/" match "user/credit/roles". */
    static String normalizeAppPath(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void put(Map<String, Handler> map, String path, Handler handler, String prefix) {
        if (handler == null) {
            throw new IllegalArgumentException("no handler for " + prefix + path);
        }
        if (map.containsKey(path)) {
            throw new IllegalStateException("path registered twice: " + prefix + path);
        }
        map.put(path, handler);
    }
}
