// Stand-in for the app's backend: a user's like of a community topic (one per user and topic).
package stubserver.model;

public class TopicLike extends Row {

    public int topicId;
    public int userId;
}
