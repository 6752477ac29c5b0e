// Stand-in for the app's backend: everything the server knows, loaded from stub-data.json and changed by posts.
package stubserver.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state. The lists are read from the data file (keys = field names); fields marked
 * transient are run-time state that starts empty. Areas add their lists here (public, initialised,
 * so a data file without them still loads). Handlers run while holding this object's lock; a test
 * that reads it while the app may be posting should do so in {@code synchronized (data) {...}}.
 */
public class Data {

    public static final String RESOURCE = "stub-data.json";

    public List<Company> companies = new ArrayList<Company>();
    public List<User> users = new ArrayList<User>();
    public List<LiveCourse> lives = new ArrayList<LiveCourse>();
    public List<Question> questions = new ArrayList<Question>();
    public List<Question.Reply> questionReplies = new ArrayList<Question.Reply>();
    public List<Question.Reply> questionSecondReplies = new ArrayList<Question.Reply>();
    public List<Question.Praise> questionPraises = new ArrayList<Question.Praise>();
    public List<Information.Subject> articleSubjects = new ArrayList<Information.Subject>();
    public List<Information.Article> articles = new ArrayList<Information.Article>();
    public List<Information.Banner> banners = new ArrayList<Information.Banner>();

    public List<AppVersion> appVersions = new ArrayList<AppVersion>();
    public List<Feedback> feedbacks = new ArrayList<Feedback>();

    /** SMS codes sent and not yet used: sendType + ":" + mobile -> code (sendMobileMessage). */
    public transient Map<String, String> smsCodes = new HashMap<String, String>();
    public List<Group> groups = new ArrayList<Group>();
    public List<GroupMember> groupMembers = new ArrayList<GroupMember>();
    public List<Topic> topics = new ArrayList<Topic>();
    public List<TopicLike> topicLikes = new ArrayList<TopicLike>();
    /** Pictures uploaded to /upload/file; filled at run time. */
    public List<CreditRecord> credits = new ArrayList<CreditRecord>();
    public List<CreditRule> creditRules = new ArrayList<CreditRule>();
    public List<Gift> gifts = new ArrayList<Gift>();
    public List<GiftExchange> giftExchanges = new ArrayList<GiftExchange>();
    public List<Certificate> certificates = new ArrayList<Certificate>();
    public List<CourseStudy> courseStudies = new ArrayList<CourseStudy>();

    // exam area (ExamApi): papers, questions, records and answers; questionnaires; homework
    public List<Exam.Paper> examPapers = new ArrayList<Exam.Paper>();
    public List<Exam.Question> examQuestions = new ArrayList<Exam.Question>();
    public List<Exam.Record> examRecords = new ArrayList<Exam.Record>();
    public List<Exam.Answer> examAnswers = new ArrayList<Exam.Answer>();
    public List<Exam.TestPaper> testPapers = new ArrayList<Exam.TestPaper>();
    public List<Exam.TestQuestion> testQuestions = new ArrayList<Exam.TestQuestion>();
    public List<Exam.TestRecord> testRecords = new ArrayList<Exam.TestRecord>();
    public List<Exam.TestAnswer> testAnswers = new ArrayList<Exam.TestAnswer>();
    public List<Exam.Homework> homeworks = new ArrayList<Exam.Homework>();
    public List<Exam.HomeworkAnswer> homeworkAnswers = new ArrayList<Exam.HomeworkAnswer>();
    // train area (TrainApi): plans with their tasks, materials and forms; who is in which plan; filled forms; check-ins
    public List<Train.Plan> plans = new ArrayList<Train.Plan>();
    public List<Train.Member> planMembers = new ArrayList<Train.Member>();
    public List<Train.Enrolment> planEnrolments = new ArrayList<Train.Enrolment>();
    public List<Train.Checkin> checkins = new ArrayList<Train.Checkin>();
    /** Files posted to /upload/file (run-time only). */
    public transient List<Exam.Upload> uploads = new ArrayList<Exam.Upload>();
    public List<Course.Subject> subjects = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Course.Kpoint> kpoints = new ArrayList<>();
    public List<Course.Teacher> teachers = new ArrayList<>();
    public List<Course.Fav> favs = new ArrayList<>();
    public List<Course.Assess> assesses = new ArrayList<>();

    // my learning (LearningApi): jobs and their courses, the document library
    public List<Learning.Job> jobs = new ArrayList<>();
    public List<Course.Subject> librarySubjects = new ArrayList<>();
    public List<Learning.Document> documents = new ArrayList<>();

    /** token -> user id; filled by login. */
    public transient Map<String, Integer> tokens = new HashMap<String, Integer>();

    private transient SecureRandom random = new SecureRandom();

    /**
     * Reads the data file from the class path (stubs/server/data is a test resource root), then
     * each other *.json file beside it (one per area), adding their lists to this one's.
     */
    public static Data loadResource(String name) throws IOException {
        URL url = Data.class.getClassLoader().getResource(name);
        if (url == null) {
            throw new IOException("data file not on the class path: " + name);
        }
        Data data;
        InputStream in = url.openStream();
        try {
            data = load(in);
        } finally {
            in.close();
        }
        if ("file".equals(url.getProtocol())) {
            File[] areas = new File(url.getPath()).getParentFile().listFiles();
            Arrays.sort(areas);
            for (File area : areas) {
                if (area.getName().endsWith(".json") && !area.getName().equals(name)) {
                    InputStream more = new FileInputStream(area);
                    try {
                        data.merge(load(more));
                    } finally {
                        more.close();
                    }
                }
            }
        }
        return data;
    }

    /** Adds the other data's lists to this one's. */
    @SuppressWarnings("unchecked")
    private void merge(Data other) throws IOException {
        for (Field field : Data.class.getFields()) {
            if (List.class.isAssignableFrom(field.getType()) && !Modifier.isTransient(field.getModifiers())) {
                try {
                    ((List<Object>) field.get(this)).addAll((List<Object>) field.get(other));
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** Reads a data file (UTF-8 JSON; // comments allowed). */
    public static Data load(InputStream in) throws IOException {
        Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"));
        JsonReader json = new JsonReader(reader);
        json.setLenient(true);
        Data data = new Gson().fromJson(json, Data.class);
        if (data == null) {
            throw new IOException("empty data file");
        }
        return data;
    }

    // ---- generic helpers for lists of rows ----

    /** The row with this id, or null. */
    public static <T extends Row> T byId(List<T> rows, int id) {
        for (T row : rows) {
            if (row.id == id) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest id in the list (1 for an empty list). */
    public static int nextId(List<? extends Row> rows) {
        int max = 0;
        for (Row row : rows) {
            max = Math.max(max, row.id);
        }
        return max + 1;
    }

    /** Gives the row the next free id and adds it; returns the row. */
    public static <T extends Row> T insert(List<T> rows, T row) {
        row.id = nextId(rows);
        rows.add(row);
        return row;
    }

    /** A random lower-case hex string of the given number of bytes. */
    public synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- users and tokens ----

    public User user(int id) {
        return byId(users, id);
    }

    public Company company(int id) {
        return byId(companies, id);
    }

    /** The user whose mobile, email (any case) or nickname equals account; null if none. */
    public User userByAccount(String account) {
        if (account == null || account.trim().isEmpty()) {
            return null;
        }
        String a = account.trim();
        for (User u : users) {
            if (a.equals(u.mobile) || a.equalsIgnoreCase(u.email == null ? "" : u.email) || a.equals(u.nickname)) {
                return u;
            }
        }
        return null;
    }

    /** Issues a fresh token for the user (earlier tokens stay valid). */
    public synchronized String issueToken(User user) {
        String token = randomHex(16);
        tokens.put(token, user.id);
        return token;
    }

    /** The user the token was issued to; null if the token is absent or unknown. */
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** Forgets a token (logout). */
    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }
}
