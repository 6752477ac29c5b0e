// Stand-in for the app's backend: an ordered JSON object for building answers.
package stubserver;

import java.util.LinkedHashMap;

/**
 * A JSON object built in code: {@code Obj.of("id", 1, "name", "x").with("page", page)}. Gson writes it
 * as an object in insertion order; null values are left out.
 */
public class Obj extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static Obj of(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Obj.of needs key/value pairs");
        }
        Obj o = new Obj();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return o;
    }

    public Obj with(String key, Object value) {
        put(key, value);
        return this;
    }
}
