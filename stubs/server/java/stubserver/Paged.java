// Stand-in for the app's backend: cuts a list into the page the app asked for.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of a list. The page number comes from "page.currentPage" (or "page"; 1-based, default 1),
 * the size from "page.pageSize" (default 10 or the given default). Put {@link #list} under the key the
 * screen reads and {@link #page} under "page":
 * <pre>
 * Paged&lt;Course&gt; p = Paged.of(req, courses);
 * return Reply.ok(Obj.of("courseList", p.list, "page", p.page));
 * </pre>
 */
public final class Paged<T> {

    public static final int DEFAULT_SIZE = 10;

    /** Written as entity.page: {"currentPage","pageSize","totalPageSize","totalResultSize"}. */
    public static final class Page {
        public int currentPage;
        public int pageSize;
        public int totalPageSize;
        public int totalResultSize;
    }

    public final List<T> list;
    public final Page page;

    private Paged(List<T> list, Page page) {
        this.list = list;
        this.page = page;
    }

    public static <T> Paged<T> of(Request req, List<T> all) {
        return of(req, all, DEFAULT_SIZE);
    }

    public static <T> Paged<T> of(Request req, List<T> all, int defaultSize) {
        int current = req.intParam("page.currentPage", req.intParam("page", 1));
        int size = req.intParam("page.pageSize", defaultSize);
        return of(all, current, size);
    }

    public static <T> Paged<T> of(List<T> all, int currentPage, int pageSize) {
        List<T> source = all == null ? Collections.<T>emptyList() : all;
        Page page = new Page();
        page.currentPage = Math.max(1, currentPage);
        page.pageSize = pageSize > 0 ? pageSize : DEFAULT_SIZE;
        page.totalResultSize = source.size();
        page.totalPageSize = (source.size() + page.pageSize - 1) / page.pageSize;
        int from = (page.currentPage - 1) * page.pageSize;
        List<T> slice = from >= source.size()
                ? new ArrayList<T>()
                : new ArrayList<T>(source.subList(from, Math.min(source.size(), from + page.pageSize)));
        return new Paged<T>(slice, page);
    }
}
