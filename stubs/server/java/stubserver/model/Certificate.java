// Stand-in for the app's backend: a certificate given to a user (besides those of the courses they finish).
package stubserver.model;

public class Certificate extends Row {

    public int userId;
    public String name;
    /** Image path from the domain root. */
    public String url;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String addTime;
}
