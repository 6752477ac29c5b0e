// Stand-in for the app's backend: what a handler gets: the posted fields, the caller, the data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import stubserver.model.Data;
import stubserver.model.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: its path, its fields (query string, then form-encoded or multipart body; the body
 * wins), its uploaded files, the host:port it reached, the caller found by the "token" field, and
 * the server's data.
 */
public final class Request {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private final Data data;
    private final String path;
    private final String method;
    private final Map<String, String> params;
    private final List<UploadedFile> files;
    private final String host;
    private User user;
    private boolean userLooked;

    public Request(Data data, String method, String path, Map<String, String> params,
                   List<UploadedFile> files, String host) {
        this.data = data;
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<String, String>(params));
        this.files = Collections.unmodifiableList(new ArrayList<UploadedFile>(files));
        this.host = host;
    }

    /** Reads the query string and the body of an exchange. */
    static Request parse(HttpExchange ex, Data data, String path, String fallbackHost) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        List<UploadedFile> files = new ArrayList<UploadedFile>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lowerType.startsWith("multipart/form-data")) {
            parseMultipart(body, boundaryOf(type), params, files);
        } else if (body.length > 0
                && (lowerType.isEmpty() || lowerType.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, UTF_8), params);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.trim().isEmpty()) {
            host = fallbackHost;
        }
        return new Request(data, ex.getRequestMethod(), path, params, files, host.trim());
    }

    public Data data() {
        return data;
    }

    /** The path after "/app/" (e.g. "course/list"), or the absolute path for root handlers. */
    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    /** The host:port the request reached (the Host header), e.g. "127.0.0.1:8443". */
    public String host() {
        return host;
    }

    public Map<String, String> params() {
        return params;
    }

    /** The field's value, or null if it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The field's value, or def if it was not sent or is blank. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.trim().isEmpty();
    }

    /** The field as an int, or def if it was not sent or is not a number. */
    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field as a long, or def if it was not sent or is not a number. */
    public long longParam(String name, long def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The uploaded files, in the order they were sent. */
    public List<UploadedFile> files() {
        return files;
    }

    /** The first uploaded file with this field name, or null. */
    public UploadedFile file(String fieldName) {
        for (UploadedFile f : files) {
            if (f.fieldName.equals(fieldName)) {
                return f;
            }
        }
        return null;
    }

    /** The caller, found by the "token" field; null if it is absent or unknown. */
    public User user() {
        if (!userLooked) {
            user = data.userByToken(param("token"));
            userLooked = true;
        }
        return user;
    }

    // ---- parsing ----

    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String boundaryOf(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE)
                .matcher(contentType);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                               List<UploadedFile> files) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(LATIN_1);
        byte[] headEnd = "\r\n\r\n".getBytes(LATIN_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headersEnd = indexOf(body, headEnd, start);
            if (headersEnd >= 0 && headersEnd <= end) {
                String headers = new String(body, start, headersEnd - start, UTF_8);
                byte[] content = Arrays.copyOfRange(body, Math.min(headersEnd + 4, end), end);
                addPart(headers, content, params, files);
            }
            pos = next;
        }
    }

    private static void addPart(String headers, byte[] content, Map<String, String> params,
                                List<UploadedFile> files) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = dispositionParam(value, "name");
                fileName = dispositionParam(value, "filename");
            } else if (key.equals("content-type")) {
                type = value;
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.add(new UploadedFile(name, fileName, type, content));
        } else {
            params.put(name, new String(content, UTF_8));
        }
    }

    private static String dispositionParam(String disposition, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=(\"([^\"]*)\"|[^;]*)", Pattern.CASE_INSENSITIVE)
                .matcher(disposition);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1).trim();
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
