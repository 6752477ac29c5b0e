// Stand-in for the app's backend: the course area (subjects, the catalogue and its search).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Course;
import stubserver.model.Data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CourseApi implements Api {

    @Override
    public void register(Router r) {
        r.on("subject/list", this::subjects);
        r.on("course/list", this::courses);
        r.on("course/search", this::courses);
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
}
