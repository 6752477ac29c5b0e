// Stand-in for the app's backend: the information area's records (news subjects, articles, banners).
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

    /** A home banner as the app reads it (BannerModel): picture, name (mTips) and page address. */
    public static class Banner extends Row {
        public String imageUrl;
        public String mTips;
        public String url;
    }
}
