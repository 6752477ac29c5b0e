// Stand-in for the app's backend: a community group (小组).
package stubserver.model;

public class Group extends Row {

    public String name;
    /** Path from the domain root; the app loads it through Address.buildImageUrl. */
    public String imageUrl;
    public String intro;
}
