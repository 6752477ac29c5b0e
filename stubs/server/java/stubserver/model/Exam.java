// Stand-in for the app's backend: the exam area's records (papers, questions with keys, exam records and answers, questionnaires, homework, uploads).
package stubserver.model;

import java.util.ArrayList;
import java.util.List;

/** The exam area's stored rows, one nested class per list in {@link Data}. */
public final class Exam {

    private Exam() {
    }

    /** An exam paper: sections ("paperMiddle") of questions, each question in a section worth its score. */
    public static class Paper extends Row {
        public String name;
        /** Minutes allowed. */
        public int replyTime;
        public double passScore;
        /** Whether a submitted record may be retaken (ajax/appRetake). */
        public boolean reexam;
        public List<Section> sections = new ArrayList<Section>();
    }

    public static class Section extends Row {
        public String name;
        public double score;
        public List<Integer> questions = new ArrayList<Integer>();
    }

    /** qstType 1 single, 2 multiple, 3 true/false, 5 indefinite, 6 subjective, 7 fill-in. */
    public static class Question extends Row {
        public int qstType;
        public String content;
        public List<String> options = new ArrayList<String>();
        /** Letters ("A", "ACD") for choices, the text for fill-in, the reference answer for subjective. */
        public String answer;
        /** Subjective only: the points go by the share of these found in the answer. */
        public List<String> keywords = new ArrayList<String>();
        public String analysis;
    }

    /** status 0 answering, 1 submitted, 2 submitted and given up for a retake. */
    public static class Record extends Row {
        public int userId;
        public int paperId;
        public String ot;
        public int oId;
        public int status;
        public int testTime;
        public double userScore;
        public double objectiveScore;
        public double subjectiveScore;
        public int correctNum;
        public int qstCount;
        public int passed;
        public String updateTime;
    }

    public static class Answer extends Row {
        public int recordId;
        public int qstId;
        public int paperMiddleId;
        public String userAnswer;
    }

    /** A questionnaire: its questions and the remarks by score (the highest minScore reached wins). */
    public static class TestPaper extends Row {
        public String name;
        public List<Integer> questions = new ArrayList<Integer>();
        public List<Remark> remarks = new ArrayList<Remark>();
    }

    public static class Remark {
        public double minScore;
        public String text;
    }

    /** qstType 1 single, 2 multiple, 3 open; qstScoreType 1 = the chosen options' scores count. */
    public static class TestQuestion extends Row {
        public int qstType;
        public int qstScoreType;
        public String content;
        public List<String> options = new ArrayList<String>();
        public List<Double> scores = new ArrayList<Double>();
        /** The letter of the "other" option that takes a text, or null. */
        public String otherOption;
    }

    /** status 0 answering, 1 submitted. */
    public static class TestRecord extends Row {
        public int userId;
        public int paperId;
        public int planId;
        public int status;
        public int answerTime;
        public double score;
        public String updateTime;
    }

    public static class TestAnswer extends Row {
        public int recordId;
        public int qstId;
        public String userAnswer;
        public String otherContent;
        public String type;
    }

    public static class Homework extends Row {
        public String name;
        public String description;
        public String updateTime;
    }

    /** A submitted homework; score and remark stay null until a teacher marks it. */
    public static class HomeworkAnswer extends Row {
        public int homeworkId;
        public int planId;
        public int userId;
        public String answer;
        public String url;
        public String updateTime;
        public Double score;
        public String remark;
    }

    /** A file posted to /upload/file. */
    public static class Upload extends Row {
        public int userId;
        public String base;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }
}
