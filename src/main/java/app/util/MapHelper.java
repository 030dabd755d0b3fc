/*
 * A static facade whose three methods forward capacity sizing, map creation and iterable-to-map
 * conversion to other helpers, adding no logic of their own.
 */
package app.util;

import java.util.Map;

/**
 * Java Map 类操作辅助类，封装了一些相关函数
 *
 */
@SuppressWarnings("unchecked,rawtypes")
public abstract class MapHelper extends BaseHelper {
    
    /**
     * @see CapacityHelper#capacityFor(int)
     */
    public static int capacityFor(int size) {
    	return CapacityHelper.capacityFor(size);
    }
    
    public static Map newHashMap() {
    	return MapUtils.newHashMap();
    }
    
    public static Map toMap(Iterable iterable) {
    	return MapUtils.toMap(iterable);
    }
}
