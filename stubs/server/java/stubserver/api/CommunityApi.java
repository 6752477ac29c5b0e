// Stand-in for the app's backend: the community (groups, memberships, topics, likes).
package stubserver.api;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.Data;
import stubserver.model.Group;
import stubserver.model.GroupMember;
import stubserver.model.Topic;
import stubserver.model.TopicLike;
import stubserver.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Groups are "hot" by member count; topics come newest first ("time") or most liked first ("hot").
 * Joining, posting and liking need a logged-in user; a topic goes only into a group one has joined.
 * Topic pictures go to "/upload/file" (ExamApi), shared with the homework screen.
 */
public class CommunityApi implements Api {

    /** How many hot groups the community home shows. */
    static final int HOT_FOR_INDEX = 4;

    @Override
    public void register(Router r) {
        r.on("sns/myGroup", this::myGroups);
        r.on("sns/hotSnsForIndex", req -> Reply.ok(Obj.of("hotGroupList", head(groupViews(hot(req.data())), HOT_FOR_INDEX))));
        r.on("sns/hotGroup", req -> Reply.ok(Obj.of("hotGroupList", groupViews(hot(req.data())))));
        r.on("sns/indexTopic", this::indexTopics);
        r.on("sns/snsInfo", this::groupInfo);
        r.on("sns/selectTopicAndGroup", this::search);
        r.on("group/joinGroup", this::join);
        r.on("group/exitGroup", this::exit);
        r.on("group/getGroupTopic", this::groupTopics);
        r.on("topic/insertTopicLike", this::like);
        r.on("topic/addTopic", this::addTopic);
    }

    Reply myGroups(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        List<Group> mine = new ArrayList<>();
        for (Group g : req.data().groups) {
            if (member(req.data(), g.id, req.user().id) != null) {
                mine.add(g);
            }
        }
        return Reply.ok(Obj.of("myList", groupViews(mine)));
    }

    /** topic.orderStr: "hot" = most liked first, else newest first; paged. */
    Reply indexTopics(Request req) {
        List<Topic> all = new ArrayList<>(req.data().topics);
        sort(req.data(), all, "hot".equals(req.param("topic.orderStr")));
        return topicPage(req, all);
    }

    Reply groupTopics(Request req) {
        Group group = Data.byId(req.data().groups, req.intParam("groupId", 0));
        if (group == null) {
            return Reply.fail("小组不存在");
        }
        List<Topic> found = new ArrayList<>();
        for (Topic t : req.data().topics) {
            if (t.groupId == group.id) {
                found.add(t);
            }
        }
        sort(req.data(), found, false);
        return topicPage(req, found);
    }

    Reply groupInfo(Request req) {
        Group group = Data.byId(req.data().groups, req.intParam("groupId", 0));
        if (group == null) {
            return Reply.fail("小组不存在");
        }
        boolean joined = req.user() != null && member(req.data(), group.id, req.user().id) != null;
        return Reply.ok(groupView(group).with("isJoin", joined ? 1 : 0));
    }

    /** keyword in a group's name or intro, or a topic's title or content; a blank keyword finds all. */
    Reply search(Request req) {
        String keyword = req.param("keyword", "").trim();
        List<Group> groups = new ArrayList<>();
        for (Group g : req.data().groups) {
            if (contains(g.name, keyword) || contains(g.intro, keyword)) {
                groups.add(g);
            }
        }
        List<Obj> topics = new ArrayList<>();
        List<Topic> all = new ArrayList<>(req.data().topics);
        sort(req.data(), all, false);
        for (Topic t : all) {
            if (contains(t.title, keyword) || contains(t.content, keyword)) {
                topics.add(topicView(req, t));
            }
        }
        return Reply.ok(Obj.of("groupList", groupViews(groups), "topicList", topics));
    }

    Reply join(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        Group group = Data.byId(req.data().groups, req.intParam("groupId", 0));
        if (group == null) {
            return Reply.fail("小组不存在");
        }
        if (member(req.data(), group.id, req.user().id) != null) {
            return Reply.fail("您已加入该小组");
        }
        GroupMember m = new GroupMember();
        m.groupId = group.id;
        m.userId = req.user().id;
        Data.insert(req.data().groupMembers, m);
        return Reply.ok(null, "加入成功");
    }

    Reply exit(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        GroupMember m = member(req.data(), req.intParam("groupId", 0), req.user().id);
        if (m == null) {
            return Reply.fail("您还未加入该小组");
        }
        req.data().groupMembers.remove(m);
        return Reply.ok(null, "已退出小组");
    }

    Reply like(Request req) {
        if (req.user() == null) {
            return Reply.needLogin();
        }
        Topic topic = Data.byId(req.data().topics, req.intParam("topicId", 0));
        if (topic == null) {
            return Reply.fail("话题不存在");
        }
        if (liked(req.data(), topic.id, req.user().id)) {
            return Reply.fail("您已经赞过了");
        }
        TopicLike like = new TopicLike();
        like.topicId = topic.id;
        like.userId = req.user().id;
        Data.insert(req.data().topicLikes, like);
        return Reply.ok(Obj.of("praiseNum", likes(req.data(), topic.id)), "点赞成功");
    }

    /** groupId, title, content (HTML). */
    Reply addTopic(Request req) {
        User user = req.user();
        if (user == null) {
            return Reply.needLogin();
        }
        Group group = Data.byId(req.data().groups, req.intParam("groupId", 0));
        if (group == null) {
            return Reply.fail("请选择小组");
        }
        if (member(req.data(), group.id, user.id) == null) {
            return Reply.fail("请先加入该小组");
        }
        if (!req.has("title")) {
            return Reply.fail("请输入标题");
        }
        if (!req.has("content")) {
            return Reply.fail("内容不能为空");
        }
        Topic t = new Topic();
        t.groupId = group.id;
        t.userId = user.id;
        t.title = req.param("title").trim();
        t.content = req.param("content");
        t.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Data.insert(req.data().topics, t);
        return Reply.ok(null, "发布成功");
    }

    // ---- helpers ----

    private static List<Group> hot(Data data) {
        List<Group> groups = new ArrayList<>(data.groups);
        groups.sort(Comparator.comparingInt((Group g) -> -members(data, g.id)).thenComparingInt(g -> g.id));
        return groups;
    }

    private static void sort(Data data, List<Topic> topics, boolean byLikes) {
        Comparator<Topic> newest = Comparator.comparing((Topic t) -> t.addTime).thenComparingInt(t -> t.id).reversed();
        topics.sort(byLikes ? Comparator.comparingInt((Topic t) -> -likes(data, t.id)).thenComparing(newest) : newest);
    }

    private Reply topicPage(Request req, List<Topic> topics) {
        Paged<Topic> p = Paged.of(req, topics);
        List<Obj> views = new ArrayList<>();
        for (Topic t : p.list) {
            views.add(topicView(req, t));
        }
        return Reply.ok(Obj.of("topicList", views, "page", p.page));
    }

    private static Obj topicView(Request req, Topic t) {
        Group group = Data.byId(req.data().groups, t.groupId);
        User author = req.data().user(t.userId);
        return Obj.of("id", t.id, "title", t.title, "content", t.content,
                "groupName", group == null ? "" : group.name,
                "userName", author == null ? "" : author.nickname,
                "addTime", t.addTime,
                "praiseNum", likes(req.data(), t.id),
                "isPraise", req.user() != null && liked(req.data(), t.id, req.user().id) ? 1 : 0);
    }

    private static Obj groupView(Group g) {
        return Obj.of("id", g.id, "name", g.name, "imageUrl", g.imageUrl, "intro", g.intro);
    }

    private static List<Obj> groupViews(List<Group> groups) {
        List<Obj> views = new ArrayList<>();
        for (Group g : groups) {
            views.add(groupView(g));
        }
        return views;
    }

    private static <T> List<T> head(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static GroupMember member(Data data, int groupId, int userId) {
        for (GroupMember m : data.groupMembers) {
            if (m.groupId == groupId && m.userId == userId) {
                return m;
            }
        }
        return null;
    }

    private static int members(Data data, int groupId) {
        int n = 0;
        for (GroupMember m : data.groupMembers) {
            n += m.groupId == groupId ? 1 : 0;
        }
        return n;
    }

    private static int likes(Data data, int topicId) {
        int n = 0;
        for (TopicLike l : data.topicLikes) {
            n += l.topicId == topicId ? 1 : 0;
        }
        return n;
    }

    private static boolean liked(Data data, int topicId, int userId) {
        for (TopicLike l : data.topicLikes) {
            if (l.topicId == topicId && l.userId == userId) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
