// Stand-in for the app's backend: a recorded course, and the rows of the course area (subjects, lessons, teachers, comments, joined courses, study records).
package stubserver.model;

import java.util.ArrayList;
import java.util.List;

public class Course extends Row {

    public int companyId;
    public int subjectId;
    public String name;
    /** Cover, a path from the domain root. */
    public String logo;
    /** "VIDEO", "AUDIO", "PDF" or "GRAPHIC". */
    public String playType;
    public int viewcount;
    /** "yyyy-MM-dd". */
    public String addTime;
    /** The introduction, HTML. */
    public String context;
    public List<Integer> teacherIds = new ArrayList<>();
    /** Credits for studying every lesson. */
    public double credit;
    /** The course exam's paper (0 none). */
    public int examId;

    /** A subject; parentId 0 for a first-level one. */
    public static class Subject extends Row {
        public int parentId;
        public String name;
    }

    /** A kpoint: a chapter (parentId 0) or one of its sections. */
    public static class Kpoint extends Row {
        public int courseId;
        public int parentId;
        public String name;
        /** 1 a chapter heading, 0 a lesson. */
        public int type;
        /** "VIDEO", "AUDIO", "PDF" or "GRAPHIC". */
        public String courseType;
        public String videoType;
        /** Media URL; a path from the domain root (PDF) is served by this server; HTML for GRAPHIC. */
        public String videoUrl;
        public int courseMinutes;
        public int courseSeconds;
        /** The lesson exam's paper (0 none). */
        public int paperId;
        /** GRAPHIC: its plays (course/playertimes). */
        public int playcount;
    }

    public static class Teacher extends Row {
        public String name;
        public String picPath;
        /** 0 高级讲师, else 首席讲师. */
        public int isStar;
        /** HTML. */
        public String career;
        public String education;
    }

    /** A course the user joined (collected). */
    public static class Fav extends Row {
        public int userId;
        public int courseId;
        public String addTime;
    }

    /** A comment on a course. */
    public static class Assess extends Row {
        public int userId;
        public int courseId;
        public String content;
        public String addTime;
    }
}
