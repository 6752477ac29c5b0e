// Stand-in for the app's backend: information area (news subjects, articles and notices, graphic lesson play counts, the check-in page).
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
import stubserver.model.Information.Checkin;
import stubserver.model.User;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class InformationApi implements Api {

    @Override
    public void register(Router r) {
        r.on("article/subject", this::subjects);
        r.on("article/list", this::list);
        r.on("article/info", this::info);
        r.on("course/playertimes", this::playerTimes);
        r.root("/checkin", this::checkin);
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

    /**
     * The check-in page SignActivity loads: u (user id), nowTime (device ms), gapTime (ms to add to
     * reach the server's clock). One check-in a user a day, the day taken at nowTime + gapTime.
     */
    Reply checkin(Request req) {
        User user = req.data().user(req.intParam("u", 0));
        String text;
        if (user == null) {
            text = "用户不存在";
        } else {
            long time = req.longParam("nowTime", System.currentTimeMillis()) + req.longParam("gapTime", 0);
            String day = Instant.ofEpochMilli(time).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
            int days = 0;
            boolean done = false;
            for (Checkin c : req.data().checkins) {
                if (c.userId == user.id) {
                    days++;
                    done |= c.day.equals(day);
                }
            }
            if (!done) {
                Checkin c = new Checkin();
                c.userId = user.id;
                c.day = day;
                c.time = time;
                Data.insert(req.data().checkins, c);
                days++;
            }
            text = (done ? "今天已签到" : "签到成功") + "，累计签到" + days + "天";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>打卡签到</title></head>"
                + "<body><h3>" + text + "</h3></body></html>";
        return Reply.bytes(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
