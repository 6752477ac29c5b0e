// Stand-in for the app's backend: the mine area (credits and their rules page, points gifts and exchanges, certificates, study records).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Certificate;
import stubserver.model.CourseStudy;
import stubserver.model.CreditRecord;
import stubserver.model.CreditRule;
import stubserver.model.Data;
import stubserver.model.Gift;
import stubserver.model.GiftExchange;
import stubserver.model.User;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MineApi implements Api {

    /** Newest first by "addTime". */
    private static final Comparator<Obj> NEWEST = (a, b) -> ((String) b.get("addTime")).compareTo((String) a.get("addTime"));

    @Override
    public void register(Router r) {
        r.on("user/credit", this::credit);
        r.root("/user/credit/roles", this::creditRules);
        r.on("integift", this::gifts);
        r.on("mygift", this::myGifts);
        r.on("user/cert", this::certs);
        r.on("course/study", this::study);
    }

    /** The courses of the user studied to the last lesson. */
    private static List<CourseStudy> finished(Data d, int userId) {
        List<CourseStudy> done = new ArrayList<>();
        for (CourseStudy s : d.courseStudies) {
            if (s.userId == userId && !s.lessons.isEmpty() && s.progress() >= 100) {
                done.add(s);
            }
        }
        return done;
    }

    /** The user's credits, newest first: the stored ones and one per finished course. */
    private static List<Obj> credits(Data d, int userId) {
        List<Obj> rows = new ArrayList<>();
        for (CreditRecord c : d.credits) {
            if (c.userId == userId) {
                rows.add(Obj.of("id", c.id, "name", c.name, "credit", c.credit, "addTime", c.addTime));
            }
        }
        for (CourseStudy s : finished(d, userId)) {
            rows.add(Obj.of("id", s.courseId, "name", "学完课程《" + s.name + "》", "credit", s.credit, "addTime", s.last().updateTime));
        }
        rows.sort(NEWEST);
        return rows;
    }

    /** The sum of the rows' credits whose addTime starts with prefix. */
    private static double sum(List<Obj> rows, String prefix) {
        double sum = 0;
        for (Obj o : rows) {
            if (((String) o.get("addTime")).startsWith(prefix)) {
                sum += (Double) o.get("credit");
            }
        }
        return sum;
    }

    /**
     * user/credit: userId (default the caller). Totals (all, this month, this year), the ranking among
     * the company's users, the yearly requirement; creditList (the records) and userExpandCreditList
     * (the company's users by credits) paged together.
     */
    Reply credit(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        Data d = req.data();
        User user = d.user(req.intParam("userId", me.id));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Obj> mine = credits(d, user.id);
        double all = sum(mine, "");
        List<Obj> board = new ArrayList<>();
        int ranking = 1;
        int below = 0;
        for (User u : d.users) {
            if (u.companyId == user.companyId) {
                double c = sum(credits(d, u.id), "");
                board.add(Obj.of("id", u.id, "realname", u.realname, "avatar", u.avatar, "userCredit", c));
                ranking += c > all ? 1 : 0;
                below += c < all ? 1 : 0;
            }
        }
        board.sort((a, b) -> Double.compare((Double) b.get("userCredit"), (Double) a.get("userCredit")));
        for (Obj o : board) {
            int place = 1;
            for (Obj other : board) {
                place += (Double) other.get("userCredit") > (Double) o.get("userCredit") ? 1 : 0;
            }
            o.put("ranking", place);
        }
        double yearPass = 0;
        for (CreditRule rule : d.creditRules) {
            yearPass = "YEAR".equals(rule.type) ? rule.credit : yearPass;
        }
        Paged<Obj> records = Paged.of(req, mine, 8);
        Paged<Obj> ranks = Paged.of(req, board, 8);
        String today = LocalDate.now().toString();
        return Reply.ok(Obj.of("userCredit", all,
                "monthCredit", sum(mine, today.substring(0, 7)),
                "yearCredit", sum(mine, today.substring(0, 4)),
                "ranking", ranking,
                "info", board.size() > 1 ? "超过了" + below * 100 / (board.size() - 1) + "%的同事" : "暂无同事排名",
                "yearPassCredit", yearPass,
                "userExpandCreditList", ranks.list,
                "creditList", records.list,
                "page", records.page.totalPageSize >= ranks.page.totalPageSize ? records.page : ranks.page));
    }

    /** /user/credit/roles: the credit rules as a web page. */
    Reply creditRules(Request req) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>学分规则</title></head><body><h3>学分规则</h3><ol>");
        for (CreditRule rule : req.data().creditRules) {
            html.append("<li>").append(rule.name).append(rule.credit > 0 ? "：" + rule.credit + " 学分" : "").append("</li>");
        }
        return Reply.bytes(200, "text/html;charset=UTF-8", html.append("</ol></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** integift: the gifts of the company (companyId), cheapest first, six a page. */
    Reply gifts(Request req) {
        List<Gift> gifts = new ArrayList<>();
        for (Gift g : req.data().gifts) {
            if (g.companyId == req.intParam("companyId", 1)) {
                gifts.add(g);
            }
        }
        gifts.sort(Comparator.comparingInt(g -> g.integral));
        Paged<Gift> p = Paged.of(req, gifts, 6);
        return Reply.ok(Obj.of("userIntegralGiftList", p.list, "page", p.page));
    }

    /** mygift: the caller's exchanges, newest first, with the gift's name and picture. */
    Reply myGifts(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        List<Obj> rows = new ArrayList<>();
        for (GiftExchange e : req.data().giftExchanges) {
            Gift g = Data.byId(req.data().gifts, e.giftId);
            if (e.userId == me.id && g != null) {
                rows.add(Obj.of("id", e.id, "name", g.name, "logo", g.logo, "integral", e.integral, "addTime", e.addTime));
            }
        }
        rows.sort(NEWEST);
        Paged<Obj> p = Paged.of(req, rows);
        return Reply.ok(Obj.of("userIntegralGiftList", p.list, "page", p.page));
    }

    /** user/cert: the caller's certificates, newest first: the given ones and those of finished courses. */
    Reply certs(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        List<Obj> rows = new ArrayList<>();
        for (Certificate c : req.data().certificates) {
            if (c.userId == me.id) {
                rows.add(Obj.of("id", c.id, "name", c.name, "url", c.url, "addTime", c.addTime));
            }
        }
        for (CourseStudy s : finished(req.data(), me.id)) {
            if (s.cert != null) {
                rows.add(Obj.of("id", s.courseId, "name", s.name + "结业证书", "url", s.cert, "addTime", s.last().updateTime));
            }
        }
        rows.sort(NEWEST);
        Paged<Obj> p = Paged.of(req, rows, 6);
        return Reply.ok(Obj.of("certList", p.list, "page", p.page));
    }

    /** course/study: userId (default the caller). The courses studied, last studied first, each at its last lesson. */
    Reply study(Request req) {
        User me = req.user();
        if (me == null) {
            return Reply.needLogin();
        }
        int userId = req.intParam("userId", me.id);
        List<Obj> rows = new ArrayList<>();
        for (CourseStudy s : req.data().courseStudies) {
            if (s.userId == userId && !s.lessons.isEmpty()) {
                CourseStudy.Lesson last = s.last();
                rows.add(Obj.of("id", s.courseId, "name", s.name, "logo", s.logo, "subjectName", s.subjectName,
                        "lessionnum", s.lessionnum, "courseProgress", s.progress(), "kpointId", last.kpointId,
                        "kpointName", last.kpointName, "playType", last.playType, "addTime", last.updateTime));
            }
        }
        rows.sort(NEWEST);
        Paged<Obj> p = Paged.of(req, rows);
        return Reply.ok(Obj.of("courseList", p.list, "page", p.page));
    }
}
