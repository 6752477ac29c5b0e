// Stand-in for the app's backend: one endpoint, computing its reply from the request and the data.
package stubserver;

/**
 * One endpoint. Runs while holding the lock on {@link Request#data()}, so it may read and change the
 * data freely. An exception it throws becomes HTTP 500.
 */
public interface Handler {

    Reply handle(Request req) throws Exception;
}
