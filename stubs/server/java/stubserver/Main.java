// Stand-in for the app's backend: command-line start (port from -Dstub.port, default any free port).
package stubserver;

import java.util.concurrent.CountDownLatch;

/**
 * java -Dstub.store=KEY.p12 [-Dstub.port=8443] -cp CLASSES:gson.jar stubserver.Main
 */
public final class Main {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("stub.port", "0"));
        final StubServer server = StubServer.start(port);
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
                done.countDown();
            }
        });
        done.await();
    }
}
