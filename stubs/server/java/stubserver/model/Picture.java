// Stand-in for the app's backend: a picture uploaded to /upload/file (kept in memory).
package stubserver.model;

public class Picture extends Row {

    public int userId;
    /** Where it is kept, from the domain root, e.g. "/upload/topic/1f2e3d4c.jpg". */
    public String path;
    public String fileName;
    public byte[] bytes;
}
