// Stand-in for the app's backend: the course area (subjects, catalogue and search, course details, lessons and study time, comments, joined courses, teachers).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Course;
import stubserver.model.CourseStudy;
import stubserver.model.Data;
import stubserver.model.Exam;
import stubserver.model.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CourseApi implements Api {

    @Override
    public void register(Router r) {
        r.on("subject/list", this::subjects);
        r.on("course/list", this::courses);
        r.on("course/search", this::courses);
        r.on("course/info", this::info);
        r.on("course/kpoint/list", req -> Reply.ok(Obj.of("kpointList", tree(req.data(), req.intParam("courseId", 0), req.user()))));
        r.on("check/kpoint", this::checkKpoint);
        r.on("course/playtime", this::playtime);
        r.on("collection/add", this::collect);
        r.on("collection/delete", this::uncollect);
        r.on("course/assess/list", this::comments);
        r.on("course/assess/add", this::comment);
        r.on("course/teacher/list", this::teacher);
    }

    /** subject/list: parentId. The subjects under it, each with its child subjects. */
    Reply subjects(Request req) {
        List<Obj> list = new ArrayList<>();
        for (Course.Subject s : req.data().subjects) {
            if (s.parentId == req.intParam("parentId", 0)) {
                List<Obj> children = new ArrayList<>();
                for (Course.Subject c : req.data().subjects) {
                    if (c.parentId == s.id) {
                        children.add(Obj.of("subjectId", c.id, "subjectName", c.name));
                    }
                }
                list.add(Obj.of("subjectId", s.id, "subjectName", s.name, "childSubjectList", children));
            }
        }
        return Reply.ok(list);
    }

    /**
     * course/list and course/search: companyId, subjectId (0 all; a first-level subject takes in
     * its children), playType ("" all), keyword (part of the name, any case), order (1 most
     * viewed, 2 newest, else catalogue order), page.currentPage.
     */
    Reply courses(Request req) {
        Data data = req.data();
        int subjectId = req.intParam("subjectId", 0);
        String playType = req.param("playType", "");
        String keyword = req.param("keyword", "").trim().toLowerCase();
        List<Course> found = new ArrayList<>();
        for (Course c : data.courses) {
            Course.Subject subject = Data.byId(data.subjects, c.subjectId);
            if (c.companyId == req.intParam("companyId", 1)
                    && (subjectId == 0 || c.subjectId == subjectId || subject != null && subject.parentId == subjectId)
                    && (playType.isEmpty() || playType.equals(c.playType))
                    && c.name.toLowerCase().contains(keyword)) {
                found.add(c);
            }
        }
        int order = req.intParam("order", 0);
        if (order == 1) {
            found.sort(Comparator.comparingInt((Course c) -> c.viewcount).reversed());
        } else if (order == 2) {
            found.sort(Comparator.comparing((Course c) -> c.addTime).reversed());
        }
        Paged<Course> page = Paged.of(req, found);
        List<Obj> rows = new ArrayList<>();
        for (Course c : page.list) {
            rows.add(row(data, c));
        }
        return Reply.ok(Obj.of("courseList", rows, "page", page.page));
    }

    /** A course as the lists show it. */
    static Obj row(Data data, Course c) {
        Course.Subject subject = Data.byId(data.subjects, c.subjectId);
        return Obj.of("id", c.id, "name", c.name, "logo", c.logo, "playType", c.playType,
                "viewcount", c.viewcount, "lessionnum", lessons(data, c.id).size(),
                "subjectName", subject == null ? null : subject.name, "addTime", c.addTime);
    }

    /** The course's lessons (kpoints of type 0) in directory order. */
    static List<Course.Kpoint> lessons(Data data, int courseId) {
        List<Course.Kpoint> list = new ArrayList<>();
        for (Course.Kpoint k : data.kpoints) {
            if (k.courseId == courseId && k.type == 0) {
                list.add(k);
            }
        }
        return list;
    }

    /**
     * course/info: courseId. The course with its teachers and directory, whether the caller joined
     * it (fav) or has studied it (play), the lesson studied last, and its exam.
     */
    Reply info(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Data d = req.data();
        Course c = Data.byId(d.courses, req.intParam("courseId", 0));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        List<Obj> teachers = new ArrayList<>();
        for (int id : c.teacherIds) {
            Course.Teacher t = Data.byId(d.teachers, id);
            teachers.add(Obj.of("id", t.id, "name", t.name, "picPath", t.picPath, "isStar", t.isStar));
        }
        CourseStudy study = study(d, me.id, c.id);
        Course.Kpoint last = study == null ? null : Data.byId(d.kpoints, study.last().kpointId);
        if (last == null || last.courseId != c.id) {
            last = lessons(d, c.id).get(0);
        }
        Obj exam = Obj.of();
        int status = 0;
        if (c.examId != 0) {
            Exam.Record r = examRecord(d, me.id, c.examId, "COURSE", c.id);
            status = examStatus(d, r);
            exam.with("paperName", Data.byId(d.examPapers, c.examId).name).with("paperId", c.examId)
                    .with("status", status).with("recordId", r == null ? 0 : r.id);
        }
        return Reply.ok(Obj.of("fav", fav(d, me.id, c.id) != null, "play", study != null,
                "exam", c.examId != 0, "overExam", status == 0,
                "course", Obj.of("id", c.id, "name", c.name, "logo", c.logo, "context", c.context,
                        "examId", c.examId, "teacherList", teachers),
                "courseKpoints", tree(d, c.id, me), "lastKpoint", Obj.of("id", last.id, "name", last.name),
                "courseExam", exam));
    }

    /** The course's chapters with their sections; with a user, each lesson's progress and exam. */
    static List<Obj> tree(Data d, int courseId, User me) {
        CourseStudy study = me == null ? null : study(d, me.id, courseId);
        List<Obj> chapters = new ArrayList<>();
        for (Course.Kpoint k : d.kpoints) {
            if (k.courseId == courseId && k.parentId == 0) {
                List<Obj> sections = new ArrayList<>();
                for (Course.Kpoint s : d.kpoints) {
                    if (s.parentId == k.id) {
                        sections.add(node(d, s, study, me));
                    }
                }
                chapters.add(node(d, k, study, me).with("childKpoints", sections));
            }
        }
        return chapters;
    }

    private static Obj node(Data d, Course.Kpoint k, CourseStudy study, User me) {
        CourseStudy.Lesson l = lesson(study, k.id);
        Obj o = Obj.of("id", k.id, "name", k.name, "type", k.type, "courseType", k.courseType,
                "courseMinutes", k.courseMinutes, "courseSeconds", k.courseSeconds,
                "playProgress", progress(k, l), "userPlayTime", l == null ? 0 : l.time);
        if (k.paperId != 0 && me != null) {
            Exam.Record r = examRecord(d, me.id, k.paperId, "KPOINT", k.id);
            int status = examStatus(d, r);
            o.with("courseKpointExamBo", Obj.of("examStatus", status,
                    "showStatus", status == 0 ? 0 : r.passed == 1 ? 1 : 2,
                    "paperId", k.paperId, "kpointId", k.id, "recordId", r == null ? 0 : r.id));
        }
        return o;
    }

    /** The user's last record of the paper for this object that was not retaken, or null. */
    static Exam.Record examRecord(Data d, int userId, int paperId, String ot, int oId) {
        Exam.Record found = null;
        for (Exam.Record r : d.examRecords) {
            if (r.userId == userId && r.paperId == paperId && ot.equals(r.ot) && r.oId == oId && r.status != 2) {
                found = r;
            }
        }
        return found;
    }

    /** 0 not handed in yet, 1 handed in (passed, or no retake allowed), 2 failed and may retake. */
    static int examStatus(Data d, Exam.Record r) {
        if (r == null || r.status != 1) {
            return 0;
        }
        return r.passed == 1 || !Data.byId(d.examPapers, r.paperId).reexam ? 1 : 2;
    }

    /** Per cent of the lesson's length studied; a lesson without length (PDF, graphic) is done once opened. */
    static int progress(Course.Kpoint k, CourseStudy.Lesson l) {
        int length = k.courseMinutes * 60 + k.courseSeconds;
        if (l == null) {
            return 0;
        }
        return length == 0 ? 100 : Math.min(100, l.time * 100 / length);
    }

    static Course.Fav fav(Data d, int userId, int courseId) {
        for (Course.Fav f : d.favs) {
            if (f.userId == userId && f.courseId == courseId) {
                return f;
            }
        }
        return null;
    }

    /** What the user studied of the course, or null if nothing yet. */
    static CourseStudy study(Data d, int userId, int courseId) {
        for (CourseStudy s : d.courseStudies) {
            if (s.userId == userId && s.courseId == courseId && !s.lessons.isEmpty()) {
                return s;
            }
        }
        return null;
    }

    static CourseStudy.Lesson lesson(CourseStudy study, int kpointId) {
        if (study != null) {
            for (CourseStudy.Lesson l : study.lessons) {
                if (l.kpointId == kpointId) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The lesson the caller may play (joined or studied the course before), or null with the reason in the reply. */
    private static Object playable(Request req, int kpointId) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Course.Kpoint k = Data.byId(req.data().kpoints, kpointId);
        if (k == null || k.type != 0) {
            return Reply.fail("课程节点不存在");
        }
        if (fav(req.data(), me.id, k.courseId) == null && study(req.data(), me.id, k.courseId) == null) {
            return Reply.fail("请先加入学习");
        }
        return k;
    }

    /** check/kpoint: kpointId, planId. The lesson's file and where the caller stopped last. */
    Reply checkKpoint(Request req) {
        Object found = playable(req, req.intParam("kpointId", 0));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Course.Kpoint k = (Course.Kpoint) found;
        CourseStudy.Lesson l = lesson(study(req.data(), req.user().id, k.courseId), k.id);
        String url = k.videoUrl.startsWith("/") ? "https://" + req.host() + k.videoUrl : k.videoUrl;
        return Reply.ok(Obj.of("kpointId", k.id, "fileType", k.courseType, "videoType", k.videoType,
                "videoUrl", url, "breakpoint", l == null ? 0 : l.breakpoint));
    }

    /**
     * course/playtime: courseId, kpointId, breakpoint, time (seconds). Adds the time to the caller's
     * lesson, keeps the breakpoint, and answers the lesson's progress.
     */
    Reply playtime(Request req) {
        Object found = playable(req, req.intParam("kpointId", 0));
        if (found instanceof Reply) {
            return (Reply) found;
        }
        Course.Kpoint k = (Course.Kpoint) found;
        if (k.courseId != req.intParam("courseId", 0)) {
            return Reply.fail("课程节点不存在");
        }
        Data d = req.data();
        Course c = Data.byId(d.courses, k.courseId);
        CourseStudy study = null;
        for (CourseStudy s : d.courseStudies) {
            if (s.userId == req.user().id && s.courseId == c.id) {
                study = s;
            }
        }
        if (study == null) {
            study = Data.insert(d.courseStudies, new CourseStudy());
            study.userId = req.user().id;
            study.courseId = c.id;
            study.name = c.name;
            study.logo = c.logo;
            study.subjectName = Data.byId(d.subjects, c.subjectId).name;
            study.lessionnum = lessons(d, c.id).size();
            study.credit = c.credit;
        }
        CourseStudy.Lesson l = lesson(study, k.id);
        if (l == null) {
            l = new CourseStudy.Lesson();
            l.kpointId = k.id;
            l.kpointName = k.name;
            l.playType = k.courseType;
            study.lessons.add(l);
        }
        l.time += Math.max(0, req.intParam("time", 0));
        l.breakpoint = req.intParam("breakpoint", 0);
        l.updateTime = ExamApi.now();
        return Reply.ok(Obj.of("progress", progress(k, l) + "%"));
    }

    /** collection/add: courseId. The caller joins the course. */
    Reply collect(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Course c = Data.byId(req.data().courses, req.intParam("courseId", 0));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        if (fav(req.data(), me.id, c.id) != null) {
            return Reply.fail("已添加该课程");
        }
        Course.Fav f = Data.insert(req.data().favs, new Course.Fav());
        f.userId = me.id;
        f.courseId = c.id;
        f.addTime = ExamApi.now();
        return Reply.ok(null);
    }

    /** collection/delete: courseId. The caller leaves the course. */
    Reply uncollect(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Course.Fav f = fav(req.data(), me.id, req.intParam("courseId", 0));
        if (f == null) {
            return Reply.fail("未添加该课程");
        }
        req.data().favs.remove(f);
        return Reply.ok(null);
    }

    /** course/assess/list: courseId, page.currentPage. The comments, newest first. */
    Reply comments(Request req) {
        List<Obj> rows = new ArrayList<>();
        for (Course.Assess a : req.data().assesses) {
            if (a.courseId == req.intParam("courseId", 0)) {
                User u = req.data().user(a.userId);
                rows.add(0, Obj.of("id", a.id, "content", a.content, "addTime", a.addTime,
                        "nickname", u.nickname, "avatar", u.avatar));
            }
        }
        Paged<Obj> page = Paged.of(req, rows);
        return Reply.ok(Obj.of("assessList", page.list, "page", page.page));
    }

    /** course/assess/add: courseAssess.content, courseAssess.courseId. Only who joined or studied the course. */
    Reply comment(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Course c = Data.byId(req.data().courses, req.intParam("courseAssess.courseId", 0));
        if (c == null) {
            return Reply.fail("课程不存在");
        }
        if (!req.has("courseAssess.content")) {
            return Reply.fail("请输入内容");
        }
        if (fav(req.data(), me.id, c.id) == null && study(req.data(), me.id, c.id) == null) {
            return Reply.fail("请先添加课程");
        }
        Course.Assess a = Data.insert(req.data().assesses, new Course.Assess());
        a.userId = me.id;
        a.courseId = c.id;
        a.content = req.param("courseAssess.content").trim();
        a.addTime = ExamApi.now();
        return Reply.ok(null);
    }

    /** course/teacher/list: teacherId, page.currentPage. The teacher and the courses they teach. */
    Reply teacher(Request req) {
        Data d = req.data();
        Course.Teacher t = Data.byId(d.teachers, req.intParam("teacherId", 0));
        if (t == null) {
            return Reply.fail("讲师不存在");
        }
        List<Course> found = new ArrayList<>();
        for (Course c : d.courses) {
            if (c.companyId == req.intParam("companyId", 1) && c.teacherIds.contains(t.id)) {
                found.add(c);
            }
        }
        Paged<Course> page = Paged.of(req, found);
        List<Obj> rows = new ArrayList<>();
        for (Course c : page.list) {
            rows.add(row(d, c));
        }
        return Reply.ok(Obj.of("teacher", t, "courseList", rows, "page", page.page));
    }
}
