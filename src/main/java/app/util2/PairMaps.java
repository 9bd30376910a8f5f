/*
 * Turns a list of Pair objects into a Map whose form depends on size: the shared empty map, a
 * singleton map, or an insertion-ordered LinkedHashMap presized by MapBase.mapCapacity.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.Objects;
import maps.MapBase;
import result.Pair;

public abstract class PairMaps extends MapBase {
    public static final Map toMap(ArrayList list) {
        switch (list.size()) {
            // Both small cases return immutable maps, unlike the mutable LinkedHashMap returned
            // otherwise.
            case 0:
                return Collections.emptyMap();
            case 1:
                Pair pair = (Pair) list.get(0);
                Objects.requireNonNull(pair, "pair");
                Map singleton = Collections.singletonMap(pair.first, pair.second);
                Objects.requireNonNull(singleton, "singletonMap(pair.first, pair.second)");
                return singleton;
            default:
                LinkedHashMap destination = new LinkedHashMap(MapBase.mapCapacity(list.size()));
                fillMap(list, destination);
                return destination;
        }
    }

    /**
     * Entries go in list order; for a repeated first value the later second wins, while the key
     * keeps its first position.
     */
    public static final void fillMap(ArrayList list, LinkedHashMap map) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            map.put(pair.first, pair.second);
        }
    }
}
