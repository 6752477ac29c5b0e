// Stand-in for the app's backend: an opinion a user sent from the feedback screen (addFreeBack).
package stubserver.model;

public class Feedback extends Row {

    public int userId;
    public String content;
    public String createTime;
}
