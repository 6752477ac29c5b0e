// Stand-in for the app's backend: my learning (post courses by job, required and elective courses, joined courses, collection, the document library).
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
import stubserver.model.Learning;
import stubserver.model.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BinaryOperator;

public class LearningApi implements Api {

    @Override
    public void register(Router r) {
        r.on("user/course/list", this::postCourses);
        r.on("course/takeCourse", this::takeCourses);
        r.on("user/fav/course/list", this::favCourses);
        r.on("collection/list", this::collections);
        r.on("library/subjectList", this::librarySubjects);
        r.on("library/list", this::library);
    }

    /** The courses the user's jobs assign, by id: course id -> "COMPULSORY" or "ELECTIVE" (required wins). */
    static Map<Integer, String> assigned(Data d, User me) {
        Map<Integer, String> courses = new TreeMap<>();
        for (Learning.Job job : d.jobs) {
            if (job.userIds.contains(me.id)) {
                job.required.forEach(c -> courses.put(c, "COMPULSORY"));
                job.elective.forEach(c -> courses.putIfAbsent(c, "ELECTIVE"));
            }
        }
        return courses;
    }

    /** Per cent of the course's lessons the user studied. */
    static int progress(Data d, int userId, int courseId) {
        for (CourseStudy s : d.courseStudies) {
            if (s.userId == userId && s.courseId == courseId) {
                return s.progress();
            }
        }
        return 0;
    }

    /** The lesson the user studied last: {id (course), kpointId, name, kpointName}; name null if none. */
    static Obj lastStudy(Data d, int userId) {
        CourseStudy last = null;
        for (CourseStudy s : d.courseStudies) {
            if (s.userId == userId && !s.lessons.isEmpty()
                    && (last == null || s.last().updateTime.compareTo(last.last().updateTime) > 0)) {
                last = s;
            }
        }
        if (last == null) {
            return Obj.of("id", 0, "kpointId", 0);
        }
        Course c = Data.byId(d.courses, last.courseId);
        return Obj.of("id", last.courseId, "kpointId", last.last().kpointId, "name", c == null ? last.name : c.name,
                "kpointName", last.last().kpointName);
    }

    /** The courses of these ids with the user's progress, keeping those of the status (0 all, 1 unfinished, 2 finished). */
    static List<Obj> rows(Data d, int userId, Iterable<Integer> ids, int status) {
        List<Obj> rows = new ArrayList<>();
        for (int id : ids) {
            Course c = Data.byId(d.courses, id);
            int progress = progress(d, userId, id);
            if (c != null && (status == 0 || status == 1 && progress < 100 || status == 2 && progress >= 100)) {
                rows.add(CourseApi.row(d, c).with("courseProgress", progress));
            }
        }
        return rows;
    }

    /**
     * user/course/list: assignmentType (COMPULSORY, ELECTIVE, absent for all), status, page.currentPage.
     * The courses the user's jobs assign, paged, with the counts, job names and the last studied lesson.
     */
    Reply postCourses(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Data d = req.data();
        Map<Integer, String> assigned = assigned(d, me);
        List<Integer> ids = new ArrayList<>();
        int[] counts = new int[4];
        for (Map.Entry<Integer, String> a : assigned.entrySet()) {
            if (req.param("assignmentType", a.getValue()).equals(a.getValue())) {
                ids.add(a.getKey());
            }
            int k = a.getValue().equals("COMPULSORY") ? 0 : 2;
            counts[k + 1]++;
            counts[k] += progress(d, me.id, a.getKey()) >= 100 ? 1 : 0;
        }
        List<String> jobs = new ArrayList<>();
        for (Learning.Job job : d.jobs) {
            if (job.userIds.contains(me.id)) {
                jobs.add(job.name);
            }
        }
        Paged<Obj> page = Paged.of(req, rows(d, me.id, ids, req.intParam("status", 0)));
        return Reply.ok(Obj.of("courseList", page.list, "page", page.page, "jobNames", String.join("、", jobs),
                "courseCountMap", Obj.of("total", assigned.size(), "comFinishCount", counts[0], "comTotalCount", counts[1],
                        "eleFinishCount", counts[2], "eleTotalCount", counts[3]),
                "lastStudyCourse", lastStudy(d, me.id)));
    }

    /**
     * course/takeCourse: companySellType (INNER required, OUTTER elective), state (0 all, 1 unfinished,
     * 2 finished), page.currentPage. The user's assigned courses of that kind; no courseList when none.
     */
    Reply takeCourses(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        String type = "INNER".equals(req.param("companySellType")) ? "COMPULSORY" : "ELECTIVE";
        List<Integer> ids = new ArrayList<>();
        assigned(req.data(), me).forEach((id, t) -> {
            if (t.equals(type)) {
                ids.add(id);
            }
        });
        Paged<Obj> page = Paged.of(req, rows(req.data(), me.id, ids, req.intParam("state", 0)));
        return Reply.ok(Obj.of("courseList", page.list.isEmpty() ? null : page.list, "page", page.page));
    }

    /** The courses the user joined, the last joined first. */
    static List<Course.Fav> favs(Data d, int userId) {
        List<Course.Fav> favs = new ArrayList<>();
        for (Course.Fav f : d.favs) {
            if (f.userId == userId) {
                favs.add(f);
            }
        }
        favs.sort(Comparator.comparing((Course.Fav f) -> f.addTime).reversed());
        return favs;
    }

    /**
     * user/fav/course/list: status, page.currentPage. The courses the user joined or studied, the
     * latest joined or studied first, with progress, and the last studied lesson.
     */
    Reply favCourses(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Map<Integer, String> times = new HashMap<>();
        BinaryOperator<String> later = (a, b) -> a.compareTo(b) > 0 ? a : b;
        favs(req.data(), me.id).forEach(f -> times.merge(f.courseId, f.addTime, later));
        for (CourseStudy s : req.data().courseStudies) {
            if (s.userId == me.id && !s.lessons.isEmpty()) {
                times.merge(s.courseId, s.last().updateTime, later);
            }
        }
        List<Integer> ids = new ArrayList<>(times.keySet());
        ids.sort(Comparator.comparing((Integer id) -> times.get(id)).reversed());
        Paged<Obj> page = Paged.of(req, rows(req.data(), me.id, ids, req.intParam("status", 0)));
        return Reply.ok(Obj.of("courseList", page.list, "page", page.page, "lastStudyCourse", lastStudy(req.data(), me.id)));
    }

    /** collection/list: the collected (joined) courses, the last first, each with the time it was collected. */
    Reply collections(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        List<Obj> rows = new ArrayList<>();
        for (Course.Fav f : favs(req.data(), me.id)) {
            rows.add(CourseApi.row(req.data(), Data.byId(req.data().courses, f.courseId)).with("addTime", f.addTime));
        }
        return Reply.ok(Obj.of("courseList", rows));
    }

    /** library/subjectList: parentId. The library subjects under it, each with its child subjects. */
    Reply librarySubjects(Request req) {
        List<Obj> list = new ArrayList<>();
        for (Course.Subject s : req.data().librarySubjects) {
            if (s.parentId == req.intParam("parentId", 0)) {
                List<Obj> children = new ArrayList<>();
                for (Course.Subject c : req.data().librarySubjects) {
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
     * library/list: companyId, subjectOneId (0 all; a subject takes in its children), orderNum (1 most
     * viewed, 2 newest, else library order), page.currentPage. The documents, with absolute file URLs.
     */
    Reply library(Request req) {
        Data d = req.data();
        int subjectId = req.intParam("subjectOneId", 0);
        List<Learning.Document> found = new ArrayList<>();
        for (Learning.Document doc : d.documents) {
            Course.Subject subject = Data.byId(d.librarySubjects, doc.subjectId);
            if (doc.companyId == req.intParam("companyId", 1)
                    && (subjectId == 0 || doc.subjectId == subjectId || subject != null && subject.parentId == subjectId)) {
                found.add(doc);
            }
        }
        int order = req.intParam("orderNum", 0);
        if (order == 1) {
            found.sort(Comparator.comparingInt((Learning.Document doc) -> doc.viewcount).reversed());
        } else if (order == 2) {
            found.sort(Comparator.comparing((Learning.Document doc) -> doc.addTime).reversed());
        }
        Paged<Learning.Document> page = Paged.of(req, found);
        List<Obj> rows = new ArrayList<>();
        for (Learning.Document doc : page.list) {
            Course.Subject subject = Data.byId(d.librarySubjects, doc.subjectId);
            rows.add(Obj.of("id", doc.id, "name", doc.name, "intro", doc.intro == null ? "" : doc.intro,
                    "subjectName", subject.name, "imgUrl", doc.imgUrl, "pdfUrl", "https://" + req.host() + doc.pdfUrl));
        }
        return Reply.ok(Obj.of("libraryList", rows, "page", page.page));
    }
}
