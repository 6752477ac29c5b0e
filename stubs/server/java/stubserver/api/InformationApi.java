// Stand-in for the app's backend: information area (news subjects, articles and notices, graphic lesson play counts, the home banners).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Course;
import stubserver.model.Data;
import stubserver.model.Information.Article;

import java.util.ArrayList;
import java.util.List;

public class InformationApi implements Api {

    @Override
    public void register(Router r) {
        r.on("article/subject", this::subjects);
        r.on("article/list", this::list);
        r.on("article/info", this::info);
        r.on("course/playertimes", this::playerTimes);
        r.on("index/3_1_1", this::banners);
    }

    /** index/3_1_1: the home banners, as entity.bannerList. */
    Reply banners(Request req) {
        return Reply.ok(Obj.of("bannerList", req.data().banners));
    }

    /** article/subject: every news subject, as entity.subjectList. */
    Reply subjects(Request req) {
        return Reply.ok(Obj.of("subjectList", req.data().articleSubjects));
    }

    /** article/list: subjectId, page.currentPage; the subject's articles, newest first. */
    Reply list(Request req) {
        int subjectId = req.intParam("subjectId", 0);
        List<Article> found = new ArrayList<Article>();
        for (Article a : req.data().articles) {
            if (a.subjectId == subjectId) {
                found.add(a);
            }
        }
        found.sort((a, b) -> b.updateTime.compareTo(a.updateTime));
        Paged<Article> p = Paged.of(req, found);
        return Reply.ok(Obj.of("articleList", p.list, "page", p.page));
    }

    /** article/info: id; the article (one more read). */
    Reply info(Request req) {
        Article a = Data.byId(req.data().articles, req.intParam("id", 0));
        if (a == null) {
            return Reply.fail("资讯不存在");
        }
        a.viewcount++;
        return Reply.ok(a);
    }

    /** course/playertimes: courseId, kpointId; one more play of the course's graphic lesson. */
    Reply playerTimes(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        Course.Kpoint lesson = Data.byId(req.data().kpoints, req.intParam("kpointId", 0));
        if (lesson == null || lesson.courseId != req.intParam("courseId", 0) || !"GRAPHIC".equals(lesson.courseType)) {
            return Reply.fail("课程节点不存在");
        }
        lesson.playcount++;
        return Reply.ok(Obj.of("playcount", lesson.playcount));
    }
}
