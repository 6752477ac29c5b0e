// Stand-in for the app's backend: an HTTP answer, mostly the app's {"success","message","entity"} envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.Charset;

/**
 * What a handler returns. Use {@link #ok(Object)}, {@link #ok(Object, String)} and {@link #fail(String)}
 * for the app's envelope; {@link #json(Object)} for any other JSON body; {@link #bytes} for files.
 */
public final class Reply {

    public static final String JSON = "application/json;charset=UTF-8";
    public static final String OK_MESSAGE = "操作成功";

    /** The Gson every answer is written with (nulls left out, no HTML escaping). */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"success":true,"message":"操作成功","entity":entity} */
    public static Reply ok(Object entity) {
        return ok(entity, OK_MESSAGE);
    }

    /** {"success":true,"message":message,"entity":entity} */
    public static Reply ok(Object entity, String message) {
        return envelope(true, message, entity);
    }

    /** {"success":false,"message":message} */
    public static Reply fail(String message) {
        return envelope(false, message, null);
    }

    /** The usual answer when the token is missing or unknown. */
    public static Reply needLogin() {
        return fail("请先登录");
    }

    public static Reply envelope(boolean success, String message, Object entity) {
        return json(Obj.of("success", success, "message", message == null ? "" : message, "entity", entity));
    }

    /** Any value written as JSON with status 200. */
    public static Reply json(Object value) {
        return new Reply(200, JSON, GSON.toJson(value).getBytes(UTF_8));
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply notFound(String what) {
        return text(404, "Not found: " + what);
    }

    /** The body as text (for logs and tests). */
    public String bodyText() {
        return new String(body, UTF_8);
    }
}
