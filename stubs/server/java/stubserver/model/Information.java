// Stand-in for the app's backend: the information area's records (news subjects, articles, check-ins).
package stubserver.model;

public final class Information {

    private Information() {
    }

    /** A news subject (a tab of the news centre); the one named "公告" holds notices. */
    public static class Subject extends Row {
        public String name;
    }

    /** An article or notice; content is its HTML body, viewcount grows with each article/info. */
    public static class Article extends Row {
        public int subjectId;
        public String title;
        public String description;
        public String content;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String updateTime;
        public int viewcount;
    }

    /** One day's check-in of a user; day is "yyyy-MM-dd" (China time). */
    public static class Checkin extends Row {
        public int userId;
        public String day;
        public long time;
    }
}
