// Stand-in for the app's backend: my learning's rows (jobs with the courses they assign, library documents).
package stubserver.model;

import java.util.ArrayList;
import java.util.List;

public class Learning {

    /** A job of a company: its holders and the courses it assigns them. */
    public static class Job extends Row {
        public int companyId;
        public String name;
        public List<Integer> userIds = new ArrayList<>();
        /** Course ids assigned as required (COMPULSORY) and as elective (ELECTIVE). */
        public List<Integer> required = new ArrayList<>();
        public List<Integer> elective = new ArrayList<>();
    }

    /** A library document (PDF) under a library subject. */
    public static class Document extends Row {
        public int companyId;
        public int subjectId;
        public String name;
        public String intro;
        /** Cover and file, paths from the domain root. */
        public String imgUrl;
        public String pdfUrl;
        public int viewcount;
        /** "yyyy-MM-dd". */
        public String addTime;
    }
}
