/*
 * Indexes each key to its list node in a HashMap on top of SafeIterableMap, so find, contains,
 * putIfAbsent and remove use a hash lookup instead of walking the list; putIfAbsent and remove
 * keep the index and the list in step.
 */
package app.collection;

import java.util.HashMap;
import java.util.Map;

public class FastSafeIterableMap extends SafeIterableMap {
    public final HashMap mHashMap = new HashMap();

    
    public boolean contains(Object obj) {
        return this.mHashMap.containsKey(obj);
    }

    
    public Map.Entry getEntry(Object obj) {
        if (contains(obj)) {
            // Returns the node just before the key in insertion order, or null when the key is the
            // eldest.
            return ((Node) this.mHashMap.get(obj)).mPrevious;
        }
        return null;
    }

    
    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        Node find = find(obj);
        if (find != null) {
            return find.mValue;
        }
        mHashMap.put(obj, put(obj, obj2));
        return null;
    }

    
    @Override
    public Object remove(Object obj) {
        Object remove = super.remove(obj);
        mHashMap.remove(obj);
        return remove;
    }

    
    @Override
    public Node find(Object obj) {
        return (Node) this.mHashMap.get(obj);
    }
}
