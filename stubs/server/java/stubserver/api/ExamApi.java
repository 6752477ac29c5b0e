// Stand-in for the app's backend: exams (paper, answers, scoring, report, analysis, retake), questionnaires, homework and the file upload.
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.UploadedFile;
import stubserver.model.Data;
import stubserver.model.Exam;
import stubserver.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamApi implements Api {

    @Override
    public void register(Router r) {
        r.on("exam/info", this::info);
        r.on("exam/question/record/update", this::saveAnswer);
        r.on("exam/paper/record/submit", this::submit);
        r.on("exam/report", this::report);
        r.on("exam/analysis", this::analysis);
        r.on("ajax/appRetake", this::retake);
        r.on("testing/todo", this::testTodo);
        r.on("testing/question/record/update", this::testSaveAnswer);
        r.on("testing/paper/record/update", this::testSubmit);
        r.on("testing/paper/record/report", this::testReport);
        r.on("plan/showHomeworkDetail", this::homework);
        r.on("plan/addPlanHomework", this::addHomework);
        r.root("/upload/file", this::upload);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A score as the app shows it as text: 12 rather than 12.0, else two decimals. */
    static Number num(double v) {
        return v == Math.rint(v) ? (Number) (long) v : Math.round(v * 100) / 100.0;
    }

    // ---- exams ----

    /** exam/info: userId, ot, oId, paperId. Goes on with the open record, else starts one; a submitted one must be retaken first. */
    Reply info(Request req) {
        User user = req.user();
        if (user == null) return Reply.needLogin();
        Data d = req.data();
        Exam.Paper paper = Data.byId(d.examPapers, req.intParam("paperId", 0));
        if (paper == null) return Reply.fail("试卷不存在");
        String ot = req.param("ot", "COURSE");
        int oId = req.intParam("oId", 0);
        Exam.Record record = null;
        for (Exam.Record r : d.examRecords) {
            if (r.userId == user.id && r.paperId == paper.id && ot.equals(r.ot) && r.oId == oId && r.status != 2) {
                if (r.status == 1) return Reply.fail("您已完成该考试");
                record = r;
            }
        }
        if (record == null) {
            record = new Exam.Record();
            record.userId = user.id;
            record.paperId = paper.id;
            record.ot = ot;
            record.oId = oId;
            record.updateTime = now();
            Data.insert(d.examRecords, record);
        }
        return Reply.ok(Obj.of("recordId", record.id,
                "paper", Obj.of("id", paper.id, "name", paper.name, "replyTime", paper.replyTime),
                "paperMiddleList", sections(d, paper, null)));
    }

    /** The paper's sections with their questions; with a record, also the keys, analyses and the user's answers. */
    private static List<Obj> sections(Data d, Exam.Paper paper, Exam.Record record) {
        List<Obj> sections = new ArrayList<Obj>();
        for (Exam.Section s : paper.sections) {
            List<Obj> questions = new ArrayList<Obj>();
            for (int qstId : s.questions) {
                Exam.Question q = Data.byId(d.examQuestions, qstId);
                Obj o = Obj.of("id", q.id, "qstId", q.id, "paperMiddleId", s.id, "qstType", q.qstType,
                        "qstContent", q.content, "optionList", q.options);
                if (record != null) {
                    o.with("answer", q.answer).with("analysis", q.analysis).with("userAnswer", answerOf(d, record, q.id));
                }
                questions.add(o);
            }
            sections.add(Obj.of("id", s.id, "name", s.name, "qstMiddleList", questions));
        }
        return sections;
    }

    private static String answerOf(Data d, Exam.Record record, int qstId) {
        for (Exam.Answer a : d.examAnswers) {
            if (a.recordId == record.id && a.qstId == qstId) return a.userAnswer;
        }
        return "";
    }

    /** The user's record by the named param; must be open (status 0) when open is true, else submitted. */
    private static Exam.Record record(Request req, String param, boolean open) {
        Exam.Record r = Data.byId(req.data().examRecords, req.intParam(param, 0));
        if (r == null || r.userId != req.user().id) return null;
        return open == (r.status == 0) ? r : null;
    }

    /** exam/question/record/update: cusId, paperId, qstId, userAnswer, paperRecordId, paperMiddleId. */
    Reply saveAnswer(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Exam.Record record = record(req, "paperRecordId", true);
        if (record == null) return Reply.fail("考试记录不存在或已交卷");
        Exam.Section section = Data.byId(Data.byId(d.examPapers, record.paperId).sections, req.intParam("paperMiddleId", 0));
        int qstId = req.intParam("qstId", 0);
        if (section == null || !section.questions.contains(qstId)) return Reply.fail("试题不存在");
        Exam.Answer answer = null;
        for (Exam.Answer a : d.examAnswers) {
            if (a.recordId == record.id && a.qstId == qstId) answer = a;
        }
        if (answer == null) {
            answer = Data.insert(d.examAnswers, new Exam.Answer());
            answer.recordId = record.id;
            answer.qstId = qstId;
            answer.paperMiddleId = section.id;
        }
        answer.userAnswer = req.param("userAnswer", "");
        return Reply.ok(null);
    }

    /** exam/paper/record/submit: recordId, userId, testTime (s). Scores the stored answers against the keys. */
    Reply submit(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Exam.Record record = record(req, "recordId", true);
        if (record == null) return Reply.fail("考试记录不存在或已交卷");
        Exam.Paper paper = Data.byId(d.examPapers, record.paperId);
        record.objectiveScore = record.subjectiveScore = 0;
        record.correctNum = record.qstCount = 0;
        for (Exam.Section s : paper.sections) {
            for (int qstId : s.questions) {
                Exam.Question q = Data.byId(d.examQuestions, qstId);
                double earned = earned(q, answerOf(d, record, qstId), s.score);
                if (q.qstType == 6) record.subjectiveScore += earned;
                else record.objectiveScore += earned;
                record.qstCount++;
                if (earned == s.score) record.correctNum++;
            }
        }
        record.userScore = record.objectiveScore + record.subjectiveScore;
        record.passed = record.userScore >= paper.passScore ? 1 : 0;
        record.testTime = req.intParam("testTime", 0);
        record.updateTime = now();
        record.status = 1;
        return Reply.ok(null, "交卷成功");
    }

    /**
     * Points for one answer: choices and fill-in all or nothing (letters in any order, text trimmed);
     * subjective by the share of the keywords the answer holds.
     */
    static double earned(Exam.Question q, String answer, double points) {
        String a = answer == null ? "" : answer.trim();
        if (q.qstType == 6) {
            int found = 0;
            for (String k : q.keywords) {
                if (a.contains(k)) found++;
            }
            return q.keywords.isEmpty() ? 0 : points * found / q.keywords.size();
        }
        if (q.qstType == 7) return a.equals(q.answer.trim()) ? points : 0;
        return !a.isEmpty() && letters(a).equals(letters(q.answer)) ? points : 0;
    }

    private static String letters(String s) {
        char[] c = s.toUpperCase(Locale.ROOT).toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** exam/report: recordId. The submitted record's scores and one cell per question, in the analysis' order. */
    Reply report(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Exam.Record r = record(req, "recordId", false);
        if (r == null) return Reply.fail("报告不存在");
        Exam.Paper paper = Data.byId(d.examPapers, r.paperId);
        double total = 0;
        List<Obj> cells = new ArrayList<Obj>();
        for (Exam.Section s : paper.sections) {
            for (int qstId : s.questions) {
                Exam.Question q = Data.byId(d.examQuestions, qstId);
                total += s.score;
                cells.add(Obj.of("qstId", qstId, "qstType", q.qstType,
                        "isRight", earned(q, answerOf(d, r, qstId), s.score) == s.score ? 1 : 0));
            }
        }
        return Reply.ok(Obj.of("record", Obj.of("paperName", paper.name, "updateTime", r.updateTime,
                "userScore", r.userScore, "score", num(total), "subjectiveScore", r.subjectiveScore,
                "objectiveScore", r.objectiveScore, "accuracy", r.qstCount == 0 ? 0 : (double) r.correctNum / r.qstCount,
                "qstCount", r.qstCount, "correctNum", r.correctNum, "passed", r.passed), "paperReport", cells));
    }

    /** exam/analysis: userId, recordId. The questions with the keys, analyses and the user's answers. */
    Reply analysis(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Exam.Record r = record(req, "recordId", false);
        if (r == null) return Reply.fail("考试记录不存在");
        return Reply.ok(Obj.of("paperMiddleList", sections(req.data(), Data.byId(req.data().examPapers, r.paperId), r)));
    }

    /** ajax/appRetake: id (the submitted record), planId. Gives the record up so exam/info starts a new one. */
    Reply retake(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Exam.Record r = record(req, "id", false);
        if (r == null || r.status != 1) return Reply.fail("考试记录不存在");
        if (!Data.byId(req.data().examPapers, r.paperId).reexam) return Reply.fail("该考试不允许重考");
        r.status = 2;
        return Reply.ok(null);
    }

    // ---- questionnaires ----

    private static Exam.TestRecord testRecord(Request req, String param) {
        Exam.TestRecord r = Data.byId(req.data().testRecords, req.intParam(param, 0));
        return r == null || r.userId != req.user().id ? null : r;
    }

    private static Exam.TestAnswer testAnswer(Data d, int recordId, int qstId) {
        for (Exam.TestAnswer a : d.testAnswers) {
            if (a.recordId == recordId && a.qstId == qstId) return a;
        }
        return null;
    }

    /** testing/todo: userId, paperId, planId. Goes on with the open record, else starts one. */
    Reply testTodo(Request req) {
        User user = req.user();
        if (user == null) return Reply.needLogin();
        Data d = req.data();
        Exam.TestPaper paper = Data.byId(d.testPapers, req.intParam("paperId", 0));
        if (paper == null) return Reply.fail("问卷不存在");
        int planId = req.intParam("planId", 0);
        Exam.TestRecord record = null;
        for (Exam.TestRecord r : d.testRecords) {
            if (r.userId == user.id && r.paperId == paper.id && r.planId == planId && r.status == 0) record = r;
        }
        if (record == null) {
            record = Data.insert(d.testRecords, new Exam.TestRecord());
            record.userId = user.id;
            record.paperId = paper.id;
            record.planId = planId;
            record.updateTime = now();
        }
        List<Obj> questions = new ArrayList<Obj>();
        for (int id : paper.questions) {
            Exam.TestQuestion q = Data.byId(d.testQuestions, id);
            questions.add(Obj.of("id", q.id, "qstType", q.qstType, "qstScoreType", q.qstScoreType,
                    "qstContent", q.content, "optionList", q.options, "otherOption", q.otherOption));
        }
        return Reply.ok(Obj.of("recordId", record.id, "paper", Obj.of("id", paper.id, "name", paper.name),
                "questionList", questions));
    }

    /** testing/question/record/update: qstId, userAnswer, paperRecordId, otherContent, type (and the ids). */
    Reply testSaveAnswer(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Exam.TestRecord record = testRecord(req, "paperRecordId");
        if (record == null || record.status != 0) return Reply.fail("问卷记录不存在或已提交");
        int qstId = req.intParam("qstId", 0);
        if (!Data.byId(d.testPapers, record.paperId).questions.contains(qstId)) return Reply.fail("试题不存在");
        Exam.TestAnswer a = testAnswer(d, record.id, qstId);
        if (a == null) {
            a = Data.insert(d.testAnswers, new Exam.TestAnswer());
            a.recordId = record.id;
            a.qstId = qstId;
        }
        a.userAnswer = req.param("userAnswer", "");
        a.otherContent = req.param("otherContent", "");
        a.type = req.param("type", "0");
        return Reply.ok(null);
    }

    /** testing/paper/record/update: paperRecordId, answerTime (and the ids). Every question must be answered; scores the chosen options. */
    Reply testSubmit(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Exam.TestRecord record = testRecord(req, "paperRecordId");
        if (record == null || record.status != 0) return Reply.fail("问卷记录不存在或已提交");
        double score = 0;
        for (int id : Data.byId(d.testPapers, record.paperId).questions) {
            Exam.TestQuestion q = Data.byId(d.testQuestions, id);
            Exam.TestAnswer a = testAnswer(d, record.id, id);
            if (a == null || a.userAnswer.trim().isEmpty()) return Reply.fail("请完成所有必填题");
            for (int i = 0; q.qstScoreType == 1 && i < q.options.size(); i++) {
                if (a.userAnswer.indexOf('A' + i) >= 0) score += q.scores.get(i);
            }
        }
        record.score = score;
        record.answerTime = req.intParam("answerTime", 0);
        record.updateTime = now();
        record.status = 1;
        return Reply.ok(null, "提交成功");
    }

    /**
     * testing/paper/record/report: recordId (userId). A submitted questionnaire's score and the remark for it.
     * With planId (HomeWorkReportActivity), recordId is the homework id: the teacher's score and remark.
     */
    Reply testReport(Request req) {
        User user = req.user();
        if (user == null) return Reply.needLogin();
        Data d = req.data();
        if (req.has("planId")) {
            for (Exam.HomeworkAnswer a : d.homeworkAnswers) {
                if (a.userId == user.id && a.homeworkId == req.intParam("recordId", 0) && a.planId == req.intParam("planId", 0)) {
                    return a.score == null ? Reply.fail("作业尚未批阅") : Reply.ok(Obj.of("score", num(a.score), "remark", a.remark));
                }
            }
            return Reply.fail("作业未提交");
        }
        Exam.TestRecord r = testRecord(req, "recordId");
        if (r == null || r.status != 1) return Reply.fail("问卷未提交");
        String remark = "";
        double reached = -1;
        for (Exam.Remark m : Data.byId(d.testPapers, r.paperId).remarks) {
            if (r.score >= m.minScore && m.minScore > reached) {
                reached = m.minScore;
                remark = m.text;
            }
        }
        return Reply.ok(Obj.of("score", num(r.score), "remark", remark));
    }

    // ---- homework and uploads ----

    /** plan/showHomeworkDetail: homeworkId. */
    Reply homework(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Exam.Homework h = Data.byId(req.data().homeworks, req.intParam("homeworkId", 0));
        if (h == null) return Reply.fail("作业不存在");
        return Reply.ok(Obj.of("newHomework", Obj.of("id", h.id, "name", h.name, "updateTime", h.updateTime,
                "description", h.description)));
    }

    /** plan/addPlanHomework: planId, answer, url, homeworkId. Stores the answer; a marked one can't be changed. */
    Reply addHomework(Request req) {
        User user = req.user();
        if (user == null) return Reply.needLogin();
        Data d = req.data();
        int homeworkId = req.intParam("homeworkId", 0);
        int planId = req.intParam("planId", 0);
        if (Data.byId(d.homeworks, homeworkId) == null) return Reply.fail("作业不存在");
        if (!req.has("answer") && !req.has("url")) return Reply.fail("答案和附件至少填写一个");
        Exam.HomeworkAnswer answer = null;
        for (Exam.HomeworkAnswer a : d.homeworkAnswers) {
            if (a.userId == user.id && a.homeworkId == homeworkId && a.planId == planId) answer = a;
        }
        if (answer != null && answer.score != null) return Reply.fail("作业已批阅，不能再提交");
        if (answer == null) {
            answer = Data.insert(d.homeworkAnswers, new Exam.HomeworkAnswer());
            answer.userId = user.id;
            answer.homeworkId = homeworkId;
            answer.planId = planId;
        }
        answer.answer = req.param("answer", "");
        answer.url = req.param("url", "");
        answer.updateTime = now();
        return Reply.ok(null, "提交成功");
    }

    /** /upload/file: a multipart post stores "fileupload" and answers its path as plain text; a GET of that path serves it. */
    Reply upload(Request req) {
        Data d = req.data();
        UploadedFile file = req.file("fileupload");
        if (file == null) {
            Exam.Upload u = Data.byId(d.uploads, req.intParam("id", 0));
            return u == null ? Reply.notFound(req.path()) : Reply.bytes(200, u.contentType, u.bytes);
        }
        if (req.user() == null) return Reply.text(403, "请先登录");
        Exam.Upload u = Data.insert(d.uploads, new Exam.Upload());
        u.userId = req.user().id;
        u.base = req.param("base", "");
        u.fileName = file.fileName.trim();
        u.contentType = file.contentType == null ? "application/octet-stream" : file.contentType;
        u.bytes = file.bytes;
        return Reply.text(200, "/upload/file?id=" + u.id);
    }
}
