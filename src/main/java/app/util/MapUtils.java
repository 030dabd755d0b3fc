package app.util;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked,rawtypes")
public abstract class MapUtils extends BaseHelper {

    public static Map newHashMap() {
        return new HashMap();
    }

    /**
     * A map of the entries in order of iteration; a later entry with the same key replaces an
     * earlier one.
     */
    public static Map toMap(Iterable iterable) {
        Map map = newHashMap();
        for (Object o : iterable) {
            Map.Entry entry = (Map.Entry) o;
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
