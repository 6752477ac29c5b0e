// Stand-in for the app's backend: the Q&A area's records (questions, answers and replies to them, praises).
package stubserver.model;

/** A question asked by a user; addTime is "yyyy-MM-dd HH:mm:ss". */
public class Question extends Row {

    public int userId;
    public String title;
    public String content;
    public String addTime;

    /** An answer to a question (questionId), or a reply to an answer (replyId). */
    public static class Reply extends Row {
        public int questionId;
        public int replyId;
        public int userId;
        public String content;
        public String addTime;
    }

    /** A user's praise of a question. */
    public static class Praise extends Row {
        public int questionId;
        public int userId;
    }
}
