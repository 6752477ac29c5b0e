// Stand-in for the app's backend: the train area's records (plans with their tasks and materials, members, enrolment forms, check-ins).
package stubserver.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The train area's stored rows, one nested class per list in {@link Data}. */
public final class Train {

    private Train() {
    }

    /**
     * A training plan. Its users are its members; apply = open for sign-up (limitApplyPeople, auditing:
     * sign-ups wait for review); fields = an activity's enrolment form; sequence = tasks in order.
     */
    public static class Plan extends Row {
        public int companyId;
        public String name;
        /** 1 任务, 2 考试, 3 调研, 4 直播. */
        public int type;
        /** "yyyy-MM-dd HH:mm". */
        public String beginTime;
        public String endTime;
        public String description;
        public String logo;
        public String areaName;
        public boolean sequence;
        public boolean apply;
        public boolean auditing;
        public int limitApplyPeople;
        public List<Task> tasks = new ArrayList<Task>();
        public List<Lib> libs = new ArrayList<Lib>();
        public List<Field> fields = new ArrayList<Field>();

        public boolean ended(Date now) {
            return parse(endTime).before(now);
        }

        public boolean begun(Date now) {
            return !parse(beginTime).after(now);
        }

        public static Date parse(String time) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            } catch (ParseException e) {
                throw new IllegalStateException("bad time " + time, e);
            }
        }
    }

    /**
     * A task: COURSE (course id), EXAM (exam paper), TESTING (questionnaire), HOMEWORK, LIVE (live class),
     * SIGN (a check-in: dataId is its sign id).
     */
    public static class Task {
        public String type;
        public int dataId;
        /** EXAM only: the report opens from this time on ("yyyy-MM-dd HH:mm:ss"); may be null. */
        public String publicTime;
        /** SIGN only: its name and sign window ("yyyy-MM-dd HH:mm"). */
        public String name;
        public String beginTimeStart;
        public String beginTimeEnd;
    }

    public static class Lib {
        public String name;
        public String url;
    }

    /** An enrolment form field: status 0 required, 1 optional. */
    public static class Field extends Row {
        public String name;
        public int status;
        public String suggest;
    }

    /** A user in a plan: assigned, or signed up (accepted false while waiting for review). */
    public static class Member extends Row {
        public int planId;
        public int userId;
        public boolean accepted;
    }

    /** A filled enrolment form. */
    public static class Enrolment extends Row {
        public int planId;
        public int userId;
        public List<Answer> list = new ArrayList<Answer>();
    }

    /** A user's check-in of a SIGN task; time "yyyy-MM-dd HH:mm". */
    public static class Checkin extends Row {
        public int userId;
        public int signId;
        public String time;
    }

    public static class Answer {
        public int id;
        public String answer;
    }
}
