// Stand-in for the app's backend: what a user studied of one course, lesson by lesson (course play time posts add to it).
package stubserver.model;

import java.util.ArrayList;
import java.util.List;

public class CourseStudy extends Row {

    public int userId;
    public int courseId;
    public String name;
    public String logo;
    public String subjectName;
    /** Lessons the course has. */
    public int lessionnum;
    /** Credits for studying every lesson. */
    public double credit;
    /** The course's certificate image, given when every lesson is studied; may be null. */
    public String cert;
    /** The lessons studied, in the order first studied. */
    public List<Lesson> lessons = new ArrayList<Lesson>();

    public static class Lesson {
        public int kpointId;
        public String kpointName;
        /** VIDEO, AUDIO, PDF or GRAPHIC */
        public String playType;
        /** Last studied, "yyyy-MM-dd HH:mm:ss". */
        public String updateTime;
        /** Seconds studied in all. */
        public int time;
        /** Where playing stopped last, in seconds. */
        public int breakpoint;
    }

    /** The lesson studied last. */
    public Lesson last() {
        Lesson last = lessons.get(0);
        for (Lesson l : lessons) {
            if (l.updateTime.compareTo(last.updateTime) > 0) {
                last = l;
            }
        }
        return last;
    }

    /** Per cent of the lessons studied, at most 100. */
    public int progress() {
        return lessionnum <= 0 ? 0 : Math.min(100, lessons.size() * 100 / lessionnum);
    }
}
