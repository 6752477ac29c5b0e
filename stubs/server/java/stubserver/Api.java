// Stand-in for the app's backend: one area of endpoints (account, courses, exams, ...), registered at start.
package stubserver;

/**
 * An area of the stand-in backend. Each area is one class that registers its paths on the router;
 * StubServer lists the areas in one place ({@code StubServer.areas()}).
 */
public interface Api {

    void register(Router r);
}
