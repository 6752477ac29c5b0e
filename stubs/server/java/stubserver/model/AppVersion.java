// Stand-in for the app's backend: a released Android version (update/check answers the newest).
package stubserver.model;

public class AppVersion extends Row {

    public int androidVersion;
    public String androidContent;
    /** Path from the domain root of the package. */
    public String androidUrl;
    /** 1: the update is forced. */
    public int androidForce;
}
