// Stand-in for the app's backend: a live class (a Polyv channel or a CC room) with its schedule.
package stubserver.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveCourse extends Row {

    public int companyId;
    public String name;
    /** Cover, a path from the domain root. */
    public String logo;
    /** "POLYV" (channel in roomId) or "CC" (room in freeurl, with viewertoken). */
    public String liveType;
    public String roomId;
    public String freeurl;
    public String viewertoken;
    public int lessionnum;
    public int watchpersoncount;
    /** "yyyy-MM-dd HH:mm". */
    public String beginTime;
    public String endTime;

    /** 0 in progress, 1 not started, 2 ended, by the schedule at the given time. */
    public int status(Date now) {
        if (now.before(parse(beginTime))) {
            return 1;
        }
        return now.after(parse(endTime)) ? 2 : 0;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException("bad time " + time, e);
        }
    }
}
