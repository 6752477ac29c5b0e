// Stand-in for the app's backend: live classes (the live list the app pages through).
package stubserver.api;

import com.google.gson.JsonObject;

import stubserver.Api;
import stubserver.Obj;
import stubserver.Paged;
import stubserver.Reply;
import stubserver.Request;
import stubserver.Router;
import stubserver.model.LiveCourse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LiveApi implements Api {

    @Override
    public void register(Router r) {
        r.on("course/getLiveCourse", this::liveList);
    }

    /**
     * course/getLiveCourse: companyId, page.currentPage. The company's live classes with their
     * status now (in progress first, then not started, then ended; each by begin time), paged.
     */
    Reply liveList(Request req) {
        Date now = new Date();
        int companyId = req.intParam("companyId", 1);
        List<LiveCourse> lives = new ArrayList<>();
        for (LiveCourse live : req.data().lives) {
            if (live.companyId == companyId) {
                lives.add(live);
            }
        }
        lives.sort(Comparator.<LiveCourse>comparingInt(l -> l.status(now)).thenComparing(l -> l.beginTime));
        Paged<LiveCourse> page = Paged.of(req, lives);
        List<JsonObject> rows = new ArrayList<>();
        for (LiveCourse live : page.list) {
            JsonObject row = Reply.GSON.toJsonTree(live).getAsJsonObject();
            row.addProperty("liveStatus", live.status(now));
            rows.add(row);
        }
        return Reply.ok(Obj.of("courseLiveList", rows, "page", page.page));
    }
}
