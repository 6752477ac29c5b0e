// Stand-in for the app's backend: training plans (my tasks, plan details, the task order, the check-in page), plan sign-up and activity enrolment.
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.CourseStudy;
import stubserver.model.Data;
import stubserver.model.Exam;
import stubserver.model.LiveCourse;
import stubserver.model.Train;
import stubserver.model.Train.Plan;
import stubserver.model.Train.Task;
import stubserver.model.User;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * A plan's tasks point at the other areas' rows (courses, exam papers, questionnaires, homework, live
 * classes); a task's progress is read from what the user did there: the lessons studied, the exam
 * submitted for the plan (ot PLAN, oId = plan), the questionnaire or homework submitted for the plan.
 */
public class TrainApi implements Api {

    @Override
    public void register(Router r) {
        r.on("user/plan/list", this::myPlans);
        r.on("user/planInfo", this::planInfo);
        r.on("plan/sequence/check", this::sequence);
        r.on("user/plan/apply/list", this::applyList);
        r.on("user/plan/apply/info", this::applyInfo);
        r.on("user/plan/apply/insert", this::apply);
        r.on("ajax/plan/deleteByPrimaryKeyPlanIdNUserId", this::cancel);
        r.on("plan/ucPlanEnrolmentList", this::activities);
        r.on("plan/planInfoDetails", this::activity);
        r.on("plan/getPlanEnrolmentListList", this::form);
        r.on("plan/addPlanEnrolment", this::enrol);
        r.root("/checkin", this::checkin);
    }

    // ---- what the user did ----

    private static Train.Member member(Data d, int planId, int userId) {
        for (Train.Member m : d.planMembers) {
            if (m.planId == planId && m.userId == userId) return m;
        }
        return null;
    }

    private static Train.Enrolment enrolment(Data d, int planId, int userId) {
        for (Train.Enrolment e : d.planEnrolments) {
            if (e.planId == planId && e.userId == userId) return e;
        }
        return null;
    }

    private static Exam.Record examRecord(Data d, int userId, Plan p, Task t) {
        for (Exam.Record r : d.examRecords) {
            if (r.userId == userId && r.paperId == t.dataId && "PLAN".equals(r.ot) && r.oId == p.id && r.status == 1) return r;
        }
        return null;
    }

    private static Exam.TestRecord testRecord(Data d, int userId, Plan p, Task t) {
        for (Exam.TestRecord r : d.testRecords) {
            if (r.userId == userId && r.paperId == t.dataId && r.planId == p.id && r.status == 1) return r;
        }
        return null;
    }

    private static Exam.HomeworkAnswer homework(Data d, int userId, Plan p, Task t) {
        for (Exam.HomeworkAnswer a : d.homeworkAnswers) {
            if (a.userId == userId && a.homeworkId == t.dataId && a.planId == p.id) return a;
        }
        return null;
    }

    private static Train.Checkin checkin(Data d, int userId, int signId) {
        for (Train.Checkin c : d.checkins) {
            if (c.userId == userId && c.signId == signId) return c;
        }
        return null;
    }

    /** Per cent of the task done, or -1 for a task without progress (live, check-in). */
    static int progress(Data d, int userId, Plan p, Task t) {
        switch (t.type) {
            case "COURSE":
                for (CourseStudy s : d.courseStudies) {
                    if (s.userId == userId && s.courseId == t.dataId) return s.progress();
                }
                return 0;
            case "EXAM":
                return examRecord(d, userId, p, t) == null ? 0 : 100;
            case "TESTING":
                return testRecord(d, userId, p, t) == null ? 0 : 100;
            case "HOMEWORK":
                return homework(d, userId, p, t) == null ? 0 : 100;
            default:
                return -1;
        }
    }

    /** Per cent of the plan's tasks with progress that are done. */
    static int progress(Data d, int userId, Plan p) {
        int counted = 0;
        int done = 0;
        for (Task t : p.tasks) {
            int progress = progress(d, userId, p, t);
            if (progress >= 0) counted++;
            if (progress == 100) done++;
        }
        return counted == 0 ? 0 : done * 100 / counted;
    }

    private static String name(Data d, Task t) {
        switch (t.type) {
            case "COURSE":
                return Data.byId(d.courses, t.dataId).name;
            case "EXAM":
                return Data.byId(d.examPapers, t.dataId).name;
            case "TESTING":
                return Data.byId(d.testPapers, t.dataId).name;
            case "HOMEWORK":
                return Data.byId(d.homeworks, t.dataId).name;
            case "SIGN":
                return t.name;
            default:
                return Data.byId(d.lives, t.dataId).name;
        }
    }

    /**
     * A task as the plan screens read it (TrainResultEntity). Homework reports applyStatus/isFinish instead of progress;
     * a check-in its sign window, its page and the user's check-in.
     */
    private static Obj result(Data d, int userId, Plan p, Task t) {
        Obj o = Obj.of("id", t.dataId, "type", t.type, "name", name(d, t));
        int progress = progress(d, userId, p, t);
        if (t.type.equals("HOMEWORK")) {
            Exam.HomeworkAnswer a = homework(d, userId, p, t);
            return o.with("applyStatus", a == null ? 0 : 1).with("isFinish", a != null && a.score != null ? 1 : 0);
        }
        if (t.type.equals("LIVE")) {
            LiveCourse live = Data.byId(d.lives, t.dataId);
            return o.with("liveType", live.liveType).with("roomId", live.roomId).with("freeurl", live.freeurl)
                    .with("viewertoken", live.viewertoken);
        }
        if (t.type.equals("SIGN")) {
            Train.Checkin c = checkin(d, userId, t.dataId);
            return o.with("beginTimeStart", t.beginTimeStart).with("beginTimeEnd", t.beginTimeEnd).with("url", "/checkin?signId=" + t.dataId)
                    .with("checkinStatus", c == null ? 0 : 1).with("checkinTime", c == null ? null : c.time);
        }
        o.with("progress", progress);
        if (t.type.equals("EXAM")) {
            Exam.Record r = examRecord(d, userId, p, t);
            o.with("examPublicTime", t.publicTime).with("reexamStatus", Data.byId(d.examPapers, t.dataId).reexam ? 1 : 0);
            if (r != null) o.with("recordId", r.id).with("passed", r.passed);
        } else if (t.type.equals("TESTING")) {
            Exam.TestRecord r = testRecord(d, userId, p, t);
            if (r != null) o.with("recordId", r.id);
        }
        return o;
    }

    private static List<Obj> results(Data d, int userId, Plan p) {
        List<Obj> rows = new ArrayList<>();
        for (Task t : p.tasks) {
            rows.add(result(d, userId, p, t));
        }
        return rows;
    }

    private static List<Obj> libs(Request req, Plan p) {
        List<Obj> rows = new ArrayList<>();
        for (Train.Lib l : p.libs) {
            rows.add(Obj.of("name", l.name, "url", "https://" + req.host() + l.url));
        }
        return rows;
    }

    private static List<Plan> plans(Request req) {
        List<Plan> plans = new ArrayList<>();
        for (Plan p : req.data().plans) {
            if (p.companyId == req.intParam("companyId", 1)) plans.add(p);
        }
        plans.sort(Comparator.comparing(p -> p.endTime));
        return plans;
    }

    // ---- my tasks and plan details ----

    /** 0 pending, 1 done, 2 overdue (ended before every task was done). */
    private static int state(Data d, int userId, Plan p, Date now) {
        if (progress(d, userId, p) == 100) return 1;
        return p.ended(now) ? 2 : 0;
    }

    /** user/plan/list: status (0 pending, 1 done, 2 overdue), type (0 all, else the plan type), page.currentPage. */
    Reply myPlans(Request req) {
        User user = req.user();
        if (user == null) return Reply.ok(Obj.of("page", Paged.of(req, new ArrayList<>()).page));
        Data d = req.data();
        Date now = new Date();
        int status = req.intParam("status", 0);
        int type = req.intParam("type", 0);
        List<Obj> rows = new ArrayList<>();
        for (Plan p : plans(req)) {
            Train.Member m = member(d, p.id, user.id);
            if (m == null || !m.accepted || state(d, user.id, p, now) != status || (type != 0 && p.type != type)) continue;
            long left = Plan.parse(p.endTime).getTime() - now.getTime();
            rows.add(Obj.of("id", p.id, "name", p.name, "beginTime", p.beginTime, "endTime", p.endTime,
                    "overDays", Math.max(0, left / 86400000L), "progress", progress(d, user.id, p), "type", p.type,
                    "ifPerfect", !p.fields.isEmpty() && enrolment(d, p.id, user.id) == null ? "NO" : "YES"));
        }
        Paged<Obj> page = Paged.of(req, rows);
        return Reply.ok(Obj.of("planList", page.list, "page", page.page));
    }

    /** The user's accepted plan by the planId param, or null. */
    private static Plan myPlan(Request req) {
        Plan p = Data.byId(req.data().plans, req.intParam("planId", 0));
        Train.Member m = p == null ? null : member(req.data(), p.id, req.user().id);
        return m != null && m.accepted ? p : null;
    }

    /** user/planInfo: planId. The plan with its progress, tasks and materials. */
    Reply planInfo(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Plan p = myPlan(req);
        if (p == null) return Reply.fail("您未参加该培训");
        Data d = req.data();
        int userId = req.user().id;
        return Reply.ok(Obj.of("plan", Obj.of("id", p.id, "name", p.name, "type", p.type, "progress", progress(d, userId, p),
                "endTime", p.endTime, "description", p.description, "logo", p.logo),
                "resultList", results(d, userId, p), "libList", libs(req, p)));
    }

    /** plan/sequence/check: planId, type, dataId. In a plan taken in order, every earlier task with progress must be done. */
    Reply sequence(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Plan p = myPlan(req);
        if (p == null) return Reply.envelope(false, "请先报名参加该培训", Obj.of("msg", "请先报名参加该培训"));
        Data d = req.data();
        for (Task t : p.tasks) {
            if (t.type.equals(req.param("type")) && t.dataId == req.intParam("dataId", 0)) return Reply.ok(null);
            int progress = progress(d, req.user().id, p, t);
            if (p.sequence && progress >= 0 && progress < 100) {
                String msg = "请先完成前面的任务《" + name(d, t) + "》";
                return Reply.envelope(false, msg, Obj.of("msg", msg));
            }
        }
        return Reply.envelope(false, "任务不存在", Obj.of("msg", "任务不存在"));
    }

    // ---- plan sign-up ----

    /** 0 may sign up, 1 ended, 2 signed up, 3 waiting for review, 4 full. */
    private static int applyStatus(Data d, int userId, Plan p, Date now) {
        Train.Member m = member(d, p.id, userId);
        if (m != null) return m.accepted ? 2 : 3;
        if (p.ended(now)) return 1;
        return count(d, p) >= p.limitApplyPeople ? 4 : 0;
    }

    private static int count(Data d, Plan p) {
        int n = 0;
        for (Train.Member m : d.planMembers) {
            if (m.planId == p.id) n++;
        }
        return n;
    }

    /** user/plan/apply/list: status (0 all, 1 open to the user, 2 signed up or waiting), page.currentPage. */
    Reply applyList(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Date now = new Date();
        int tab = req.intParam("status", 0);
        List<Obj> rows = new ArrayList<>();
        for (Plan p : plans(req)) {
            int status = applyStatus(req.data(), req.user().id, p, now);
            if (!p.apply || tab == 1 && status != 0 || tab == 2 && status != 2 && status != 3) continue;
            rows.add(Obj.of("id", p.id, "name", p.name, "beginTime", p.beginTime, "endTime", p.endTime, "type", p.type,
                    "logo", p.logo, "status", status));
        }
        Paged<Obj> page = Paged.of(req, rows);
        return Reply.ok(Obj.of("planList", page.list, "page", page.page));
    }

    private static int total(Plan p, String type) {
        int n = 0;
        for (Task t : p.tasks) {
            if (t.type.equals(type)) n++;
        }
        return n;
    }

    /** user/plan/apply/info: planId. A sign-up plan with the user's status, counts, tasks (exam times in UTC ISO form) and materials. */
    Reply applyInfo(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Plan p = Data.byId(d.plans, req.intParam("planId", 0));
        if (p == null || !p.apply) return Reply.fail("报名信息不存在");
        int userId = req.user().id;
        List<Obj> results = results(d, userId, p);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Obj o : results) {
            String time = (String) o.get("examPublicTime");
            if (time != null) o.with("examPublicTime", iso.format(Plan.parse(time.substring(0, 16))));
        }
        return Reply.ok(Obj.of("plan", Obj.of("id", p.id, "name", p.name, "status", applyStatus(d, userId, p, new Date()),
                "endTime", p.endTime, "logo", p.logo, "description", p.description, "courseTotal", total(p, "COURSE"),
                "examTotal", total(p, "EXAM"), "testingTotal", total(p, "TESTING"), "userCount", count(d, p),
                "limitApplyPeople", p.limitApplyPeople), "resultList", results, "libList", libs(req, p)));
    }

    /** Adds the user to the plan, waiting for review when the plan audits sign-ups; null, or why not. */
    private static String join(Data d, User user, Plan p) {
        if (member(d, p.id, user.id) != null) return "您已报名";
        if (p.ended(new Date())) return "报名已结束";
        if (count(d, p) >= p.limitApplyPeople) return "报名人数已满";
        Train.Member m = Data.insert(d.planMembers, new Train.Member());
        m.planId = p.id;
        m.userId = user.id;
        m.accepted = !p.auditing;
        return null;
    }

    /** user/plan/apply/insert: planId. */
    Reply apply(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Plan p = Data.byId(req.data().plans, req.intParam("planId", 0));
        if (p == null || !p.apply) return Reply.fail("报名信息不存在");
        String refused = join(req.data(), req.user(), p);
        if (refused != null) return Reply.fail(refused);
        return Reply.ok(null, p.auditing ? "报名成功，请等待审核" : "报名成功");
    }

    /** ajax/plan/deleteByPrimaryKeyPlanIdNUserId: planId. Withdraws a sign-up still waiting for review (and its form). */
    Reply cancel(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Data d = req.data();
        Train.Member m = member(d, req.intParam("planId", 0), req.user().id);
        if (m == null) return Reply.fail("您尚未报名");
        if (m.accepted) return Reply.fail("报名已通过审核，不能取消");
        d.planMembers.remove(m);
        d.planEnrolments.remove(enrolment(d, m.planId, m.userId));
        return Reply.ok(null, "已取消报名");
    }

    // ---- activities with an enrolment form ----

    /** plan/ucPlanEnrolmentList: page. The activities (plans with a form), planStatus 0 not begun, 1 begun, 2 ended. */
    Reply activities(Request req) {
        Date now = new Date();
        List<Obj> rows = new ArrayList<>();
        for (Plan p : plans(req)) {
            if (p.fields.isEmpty()) continue;
            rows.add(Obj.of("id", p.id, "name", p.name, "beginTime", p.beginTime, "endTime", p.endTime, "planUrl", p.logo,
                    "planStatus", p.ended(now) ? 2 : p.begun(now) ? 1 : 0));
        }
        Paged<Obj> page = Paged.of(req, rows);
        return Reply.ok(Obj.of("activityList", page.list, "page", page.page));
    }

    private static Plan activityPlan(Request req) {
        Plan p = Data.byId(req.data().plans, req.intParam("planId", 0));
        return p == null || p.fields.isEmpty() ? null : p;
    }

    /** plan/planInfoDetails: planId. ifSignUp 1 not signed up, 2 waiting for review, 3 accepted; planenrolment YES when the form is filled. */
    Reply activity(Request req) {
        if (req.user() == null) return Reply.needLogin();
        Plan p = activityPlan(req);
        if (p == null) return Reply.fail("活动不存在");
        Train.Member m = member(req.data(), p.id, req.user().id);
        return Reply.ok(Obj.of("planDto", Obj.of("id", p.id, "name", p.name, "planUrl", p.logo, "limitApplyPeople", p.limitApplyPeople,
                "beginTime", p.beginTime, "endTime", p.endTime, "areaName", p.areaName, "description", p.description,
                "ifSignUp", m == null ? 1 : m.accepted ? 3 : 2),
                "planenrolment", enrolment(req.data(), p.id, req.user().id) == null ? "NO" : "YES"));
    }

    /** plan/getPlanEnrolmentListList: planId. The form's fields. */
    Reply form(Request req) {
        Plan p = activityPlan(req);
        if (p == null) return Reply.fail("活动不存在");
        return Reply.ok(Obj.of("planDto", Obj.of("name", p.name, "planUrl", p.logo, "endTime", p.endTime),
                "planEnrolmentList", p.fields));
    }

    /**
     * plan/addPlanEnrolment: planId, planJson {"list":[{"id","answer"}]}. Every required field needs an answer.
     * Stores the form; a user not yet in the plan joins it (waiting for review when it audits).
     */
    Reply enrol(Request req) {
        User user = req.user();
        if (user == null) return Reply.needLogin();
        Data d = req.data();
        Plan p = activityPlan(req);
        if (p == null) return Reply.fail("活动不存在");
        if (enrolment(d, p.id, user.id) != null) return Reply.fail("您已报名");
        Train.Enrolment e = Reply.GSON.fromJson(req.param("planJson", "{}"), Train.Enrolment.class);
        for (Train.Field f : p.fields) {
            boolean answered = false;
            for (Train.Answer a : e.list) {
                answered |= a.id == f.id && a.answer != null && !a.answer.trim().isEmpty();
            }
            if (f.status == 0 && !answered) return Reply.fail("请填写" + f.name);
        }
        if (member(d, p.id, user.id) == null) {
            String refused = join(d, user, p);
            if (refused != null) return Reply.fail(refused);
        }
        e.planId = p.id;
        e.userId = user.id;
        Data.insert(d.planEnrolments, e);
        return Reply.ok(null, "报名成功");
    }

    // ---- check-in ----

    /**
     * The check-in page of a SIGN task (SignActivity loads it): signId, u (user id), nowTime (device ms), gapTime
     * (ms to add to reach the server's clock). One check-in a user a task, within the task's sign window.
     */
    Reply checkin(Request req) {
        Data d = req.data();
        User user = d.user(req.intParam("u", 0));
        int signId = req.intParam("signId", 0);
        Task sign = null;
        for (Plan p : d.plans) {
            for (Task t : p.tasks) {
                if (t.type.equals("SIGN") && t.dataId == signId) sign = t;
            }
        }
        Date time = new Date(req.longParam("nowTime", System.currentTimeMillis()) + req.longParam("gapTime", 0));
        Train.Checkin done = user == null ? null : checkin(d, user.id, signId);
        String text;
        if (user == null || sign == null) {
            text = user == null ? "用户不存在" : "签到不存在";
        } else if (done != null) {
            text = "您已于" + done.time + "签到";
        } else if (time.before(Plan.parse(sign.beginTimeStart)) || time.after(Plan.parse(sign.beginTimeEnd))) {
            text = "不在签到时间内（" + sign.beginTimeStart + " ~ " + sign.beginTimeEnd + "）";
        } else {
            Train.Checkin c = Data.insert(d.checkins, new Train.Checkin());
            c.userId = user.id;
            c.signId = signId;
            c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
            text = "签到成功";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>打卡签到</title></head>"
                + "<body><h3>" + text + "</h3></body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
