/*
 * Turns a list of ValuePair into a Map, choosing by size: none gives the shared EmptyItemMap, one
 * gives an immutable singletonMap, and more gives a LinkedHashMap that keeps list order.
 */
package util.collect;

import collection.EmptyItemMap;

import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import tuple.ValuePair;

public abstract class MapsKt extends ActivityHelper {
    /**
     * Every element must be a ValuePair or the cast throws; when a first value repeats, the later
     * second wins but the key keeps its first position.
     */
    public static final void putAllPairs(ArrayList list, LinkedHashMap map) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            map.put(pair.first, pair.second);
        }
    }

    public static final Map toMap(ArrayList list) {
        Map result = EmptyItemMap.INSTANCE;
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap map = new LinkedHashMap(ActivityHelper.mapCapacity(list.size()));
                result = map;
                putAllPairs(list, map);
            } else {
                ValuePair pair = (ValuePair) list.get(0);
                AppUtils.checkParameterNotNull(pair, "pair");
                result = Collections.singletonMap(pair.first, pair.second);
                AppUtils.checkValueNotNull(result, "singletonMap(pair.first, pair.second)");
            }
        }
        return result;
    }
}
