// Stand-in for the app's backend: the HTTPS server (loopback only) that dispatches "/app/<path>" to the areas' handlers.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import stubserver.api.AccountApi;
import stubserver.api.CourseApi;
import stubserver.api.LearningApi;
import stubserver.api.LiveApi;
import stubserver.api.QuestionApi;
import stubserver.api.InformationApi;
import stubserver.api.CommunityApi;
import stubserver.api.MineApi;
import stubserver.api.ExamApi;
import stubserver.api.TrainApi;
import stubserver.model.Data;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in backend. {@code StubServer.start(0)} binds 127.0.0.1 on a free port with the TLS key
 * from the PKCS12 file named by the system property "stub.store" (password "changeit", alias "stub"),
 * loads the data file (class path resource "stub-data.json", or the file named by "stub.data") and
 * serves:
 * <ul>
 * <li>"/app/&lt;path&gt;": the handler registered for path, else HTTP 404;</li>
 * <li>"/&lt;path&gt;": a handler registered with {@link Router#root}, else, to a GET, a class path resource under
 * "static/" (stubs/server/data/static/...), else HTTP 404.</li>
 * </ul>
 * Handlers run one at a time (under the data's lock). Set -Dstub.log=false to silence the request log.
 */
public final class StubServer {

    public static final String STORE_PASSWORD = "changeit";
    public static final String KEY_ALIAS = "stub";

    /** The areas of the backend, one line each. Add yours here. */
    private static List<Api> areas() {
        List<Api> areas = new ArrayList<Api>();
        areas.add(new AccountApi());
        areas.add(new LiveApi());
        areas.add(new QuestionApi());
        areas.add(new InformationApi());
        areas.add(new CommunityApi());
        areas.add(new MineApi());
        areas.add(new ExamApi());
        areas.add(new TrainApi());
        areas.add(new CourseApi());
        areas.add(new LearningApi());
        return areas;
    }

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Data data;
    private final Router router;
    private final boolean log;

    private StubServer(HttpsServer server, ExecutorService executor, Data data, Router router) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.router = router;
        this.log = !"false".equalsIgnoreCase(System.getProperty("stub.log", "true"));
    }

    /** Starts the server on the port (0 = any free port) and returns once it listens. */
    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.data");
        Data data;
        if (file != null && !file.isEmpty()) {
            InputStream in = new FileInputStream(file);
            try {
                data = Data.load(in);
            } finally {
                in.close();
            }
        } else {
            data = Data.loadResource(Data.RESOURCE);
        }
        return start(port, data);
    }

    /** Starts the server on the port (0 = any free port) with the given data. */
    public static StubServer start(int port, Data data) throws IOException {
        Router router = new Router();
        for (Api area : areas()) {
            area.register(router);
        }
        HttpsServer https = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger n = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        https.setExecutor(executor);
        final StubServer stub = new StubServer(https, executor, data, router);
        https.createContext("/app/", ex -> stub.serveApp(ex));
        https.createContext("/", ex -> stub.serveRoot(ex));
        https.start();
        System.out.println("Stand-in server listening on https://" + stub.address());
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:PORT": what the app takes as its domain. */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    /** The live state (users, tokens, and whatever the areas keep). */
    public Data data() {
        return data;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- serving ----

    private void serveApp(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath();
        String path = Router.normalizeAppPath(full.substring("/app/".length()));
        Handler handler = router.appHandler(path);
        if (handler == null) {
            drain(ex);
            System.err.println("stand-in server: no endpoint for " + ex.getRequestMethod() + " " + full);
            send(ex, Reply.notFound(full));
            return;
        }
        run(ex, handler, path);
    }

    private void serveRoot(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler handler = router.rootHandler(path);
        if (handler != null) {
            run(ex, handler, path);
            return;
        }
        drain(ex);
        Reply file = "GET".equals(ex.getRequestMethod()) ? staticFile(path) : null;
        if (file == null) {
            System.err.println("stand-in server: nothing at " + ex.getRequestMethod() + " " + path);
            file = Reply.notFound(path);
        }
        send(ex, file);
    }

    private void run(HttpExchange ex, Handler handler, String path) throws IOException {
        Reply reply;
        try {
            Request req = Request.parse(ex, data, path, address());
            synchronized (data) {
                reply = handler.handle(req);
            }
            if (reply == null) {
                throw new IllegalStateException("handler returned no reply");
            }
        } catch (Exception e) {
            System.err.println("stand-in server: " + ex.getRequestURI().getPath() + " failed");
            e.printStackTrace();
            reply = Reply.text(500, "Server error: " + e);
        }
        send(ex, reply);
    }

    /** A class path resource under "static/", or null. */
    private static Reply staticFile(String path) throws IOException {
        if (path.contains("..") || path.endsWith("/")) {
            return null;
        }
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("static" + path);
        if (in == null) {
            return null;
        }
        try {
            String type = URLConnection.guessContentTypeFromName(path);
            return Reply.bytes(200, type == null ? "application/octet-stream" : type, Request.readAll(in));
        } finally {
            in.close();
        }
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        if (log) {
            System.out.println("stand-in server: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                    + " -> " + reply.status);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(reply.body);
                out.close();
            }
        } finally {
            ex.close();
        }
    }

    private static void drain(HttpExchange ex) throws IOException {
        Request.readAll(ex.getRequestBody());
    }

    // ---- TLS ----

    private static SSLContext sslContext() throws IOException {
        String storePath = System.getProperty("stub.store");
        if (storePath == null || storePath.isEmpty()) {
            throw new IOException("system property stub.store (PKCS12 key store) is not set");
        }
        char[] password = STORE_PASSWORD.toCharArray();
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(storePath);
            try {
                store.load(in, password);
            } finally {
                in.close();
            }
            Key key = store.getKey(KEY_ALIAS, password);
            Certificate[] chain = store.getCertificateChain(KEY_ALIAS);
            if (key == null || chain == null) {
                throw new IOException("no key \"" + KEY_ALIAS + "\" in " + storePath);
            }
            KeyStore only = KeyStore.getInstance("PKCS12");
            only.load(null, null);
            only.setKeyEntry(KEY_ALIAS, key, password, chain);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(only, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot use key store " + storePath + ": " + e, e);
        }
    }
}
