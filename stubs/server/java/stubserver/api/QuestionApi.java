// Stand-in for the app's backend: the Q&A area (question list and detail, asking, answers, replies to answers, praise).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Data;
import stubserver.model.Question;
import stubserver.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionApi implements Api {

    @Override
    public void register(Router r) {
        r.on("question/list", this::list);
        r.on("question/info", this::info);
        r.on("question/add", this::add);
        r.on("question/reply/add", this::reply);
        r.on("question/secondReply/second/add", this::secondReply);
        r.on("question/praise", this::praise);
    }

    /** question/list: page.currentPage → page, questionList (newest first). */
    Reply list(Request req) {
        List<Obj> views = new ArrayList<Obj>();
        for (int i = req.data().questions.size() - 1; i >= 0; i--) {
            views.add(view(req.data(), req.data().questions.get(i)));
        }
        Paged<Obj> p = Paged.of(req, views);
        return Reply.ok(Obj.of("page", p.page, "questionList", p.list));
    }

    /** question/info: id, page.currentPage → isLike (caller's praise), question, page, replyList (newest first, each with its replies). */
    Reply info(Request req) {
        Data d = req.data();
        Question q = Data.byId(d.questions, req.intParam("id", 0));
        if (q == null) {
            return Reply.fail("问题不存在");
        }
        List<Obj> answers = new ArrayList<Obj>();
        for (Question.Reply a : d.questionReplies) {
            if (a.questionId == q.id) {
                List<Obj> replies = new ArrayList<Obj>();
                for (Question.Reply r : d.questionSecondReplies) {
                    if (r.replyId == a.id) {
                        replies.add(reply(d, r));
                    }
                }
                answers.add(0, reply(d, a).with("secondReplyList", replies));
            }
        }
        Paged<Obj> p = Paged.of(req, answers);
        int isLike = req.user() != null && praise(d, q.id, req.user().id) != null ? 1 : 0;
        return Reply.ok(Obj.of("isLike", isLike, "question", view(d, q), "page", p.page, "replyList", p.list));
    }

    /** question/add: title, content (both required). */
    Reply add(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        if (!req.has("title")) {
            return Reply.fail("标题不能为空");
        }
        if (!req.has("content")) {
            return Reply.fail("内容不能为空");
        }
        Question q = new Question();
        q.userId = req.user().id;
        q.title = req.param("title").trim();
        q.content = req.param("content").trim();
        q.addTime = now();
        Data.insert(req.data().questions, q);
        return Reply.ok(null, "提问成功");
    }

    /** question/reply/add: id (question), content. */
    Reply reply(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        if (Data.byId(req.data().questions, req.intParam("id", 0)) == null) {
            return Reply.fail("问题不存在");
        }
        return store(req, req.data().questionReplies, req.intParam("id", 0), 0);
    }

    /** question/secondReply/second/add: replyId (an answer), content. */
    Reply secondReply(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        if (Data.byId(req.data().questionReplies, req.intParam("replyId", 0)) == null) {
            return Reply.fail("回答不存在");
        }
        return store(req, req.data().questionSecondReplies, 0, req.intParam("replyId", 0));
    }

    /** question/praise: id, flag 1 (praise) or 0 (take it back). */
    Reply praise(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        Data d = req.data();
        Question q = Data.byId(d.questions, req.intParam("id", 0));
        if (q == null) {
            return Reply.fail("问题不存在");
        }
        Question.Praise old = praise(d, q.id, req.user().id);
        if ("1".equals(req.param("flag"))) {
            if (old != null) {
                return Reply.fail("已经赞过了");
            }
            Question.Praise p = new Question.Praise();
            p.questionId = q.id;
            p.userId = req.user().id;
            Data.insert(d.questionPraises, p);
        } else {
            if (old == null) {
                return Reply.fail("还没有赞过");
            }
            d.questionPraises.remove(old);
        }
        return Reply.ok(null);
    }

    private static Reply store(Request req, List<Question.Reply> into, int questionId, int replyId) {
        if (!req.has("content")) {
            return Reply.fail("内容不能为空");
        }
        Question.Reply r = new Question.Reply();
        r.questionId = questionId;
        r.replyId = replyId;
        r.userId = req.user().id;
        r.content = req.param("content").trim();
        r.addTime = now();
        Data.insert(into, r);
        return Reply.ok(null, "评论成功");
    }

    private static Question.Praise praise(Data d, int questionId, int userId) {
        for (Question.Praise p : d.questionPraises) {
            if (p.questionId == questionId && p.userId == userId) {
                return p;
            }
        }
        return null;
    }

    private static Obj view(Data d, Question q) {
        int praises = 0;
        int answers = 0;
        for (Question.Praise p : d.questionPraises) {
            praises += p.questionId == q.id ? 1 : 0;
        }
        for (Question.Reply a : d.questionReplies) {
            answers += a.questionId == q.id ? 1 : 0;
        }
        User u = d.user(q.userId);
        return Obj.of("id", q.id, "title", q.title, "content", q.content, "showname", u.nickname,
                "avatar", u.avatar, "updatetime", q.addTime, "praiseNum", praises, "replycount", answers);
    }

    private static Obj reply(Data d, Question.Reply r) {
        User u = d.user(r.userId);
        return Obj.of("id", r.id, "showname", u.nickname, "avatar", u.avatar, "content", r.content,
                "updatetime", r.addTime);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
