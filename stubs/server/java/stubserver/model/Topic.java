// Stand-in for the app's backend: a community topic (帖子) posted in a group.
package stubserver.model;

public class Topic extends Row {

    public int groupId;
    public int userId;
    public String title;
    /** HTML from the app's editor: paragraphs and pictures. */
    public String content;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String addTime;
}
