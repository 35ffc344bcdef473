/*
 * Keeps key-value entries in a doubly linked list in insertion order, so iteration follows the
 * order of put calls. Every iterator it hands out is registered in a weak map, and remove notifies
 * each one before unlinking the node, so loops keep going when entries vanish mid-iteration.
 * Ascending and descending iterators walk a fixed range between two end nodes, while
 * IteratorWithAdditions follows live links and also reaches entries appended after it was created.
 * Key lookups walk the list from the start.
 */
package app.collection;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node mStart;
    public Node mEnd;
    /**
     * WeakHashMap keys let an abandoned iterator drop out once it is garbage collected; the
     * Boolean values are not read in this class.
     */
    public final WeakHashMap mIterators = new WeakHashMap();
    public int mSize = 0;

    public Map.Entry eldest() {
        return this.mStart;
    }

    public Map.Entry newest() {
        return this.mEnd;
    }

    /**
     * Walks from newest to oldest over the range fixed at this call, so entries put later are not
     * reached.
     */
    public Iterator descendingIterator() {
        DescendingIterator descendingIterator = new DescendingIterator(this.mEnd, this.mStart);
        this.mIterators.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Equality depends on order: the same entries put in a different order compare unequal,
        // while hashCode below sums entry hashes regardless of order, which still gives equal maps
        // equal hash codes.
        if (size() != safeIterableMap.size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    /**
     * Linear scan using the stored key's equals; returns null when nothing matches, including on
     * an empty list. FastSafeIterableMap replaces this with a hash lookup, and remove and
     * putIfAbsent go through whichever find is in effect.
     */
    public Node find(Object obj) {
        Node node = this.mStart;
        while (node != null && !node.mKey.equals(obj)) {
            node = node.mNext;
        }
        return node;
    }

    @Override
    public Iterator iterator() {
        // Captures the current start and end, so entries put after this call are not visited;
        // removals reach it through onNodeRemoved.
        AscendingIterator ascendingIterator = new AscendingIterator(this.mStart, this.mEnd);
        this.mIterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public IteratorWithAdditions iteratorWithAdditions() {
        IteratorWithAdditions iteratorWithAdditions = new IteratorWithAdditions();
        this.mIterators.put(iteratorWithAdditions, Boolean.FALSE);
        return iteratorWithAdditions;
    }

    /**
     * Appends without checking for an existing key, so a direct call can store the same key twice;
     * putIfAbsent is the checked path. On an empty map the new node becomes both start and end; a
     * second put links after it and becomes the end.
     */
    public Node put(Object obj, Object obj2) {
        Node node = new Node(obj, obj2);
        this.mSize++;
        if (this.mEnd == null) {
            this.mStart = node;
            this.mEnd = node;
            return node;
        }
        this.mEnd.mNext = node;
        node.mPrevious = this.mEnd;
        this.mEnd = node;
        return node;
    }

    /**
     * When the key is present, returns its value and leaves the map unchanged; otherwise inserts
     * and returns null.
     */
    public Object putIfAbsent(Object obj, Object obj2) {
        Node find = find(obj);
        if (find != null) {
            return find.mValue;
        }
        put(obj, obj2);
        return null;
    }

    public Object remove(Object obj) {
        Node find = find(obj);
        if (find == null) {
            return null;
        }
        this.mSize--;
        // let live iterators step past the removed node
        if (!this.mIterators.isEmpty()) {
            for (SupportRemove onNodeRemoved : (Set<SupportRemove>) this.mIterators.keySet()) {
                onNodeRemoved.onNodeRemoved(find);
            }
        }
        // Unlinking comes only after the iterators were notified, because they step using this
        // node's own links; the else branches move mStart or mEnd when the node sat at either end.
        if (find.mPrevious != null) {
            find.mPrevious.mNext = find.mNext;
        } else {
            this.mStart = find.mNext;
        }
        if (find.mNext != null) {
            find.mNext.mPrevious = find.mPrevious;
        } else {
            this.mEnd = find.mPrevious;
        }
        // Cleared so a removed node, which callers may still hold as a Map.Entry, no longer keeps
        // the rest of the list reachable.
        find.mNext = null;
        find.mPrevious = null;
        return find.mValue;
    }

    public int size() {
        return this.mSize;
    }

    @Override
    public String toString() {
        // Goes through iterator(), so it registers an iterator too. Entries a=1 then b=2 give
        // "[a=1, b=2]"; an empty map gives "[]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Callback that each registered iterator receives from remove while the node's links are still
     * intact.
     */
    public static abstract class SupportRemove {
        public abstract void onNodeRemoved(Node node);
    }

    /**
     * Forward follows mNext and backward mPrevious, so iteration runs from the start node toward
     * the end node.
     */
    public static class AscendingIterator extends SearchIterator {
        public AscendingIterator(Node node, Node node2) {
            super(node, node2);
        }

        @Override
        public Node backward(Node node) {
            return node.mPrevious;
        }

        @Override
        public Node forward(Node node) {
            return node.mNext;
        }
    }

    /**
     * Swaps the two directions, so with the (mEnd, mStart) range from descendingIterator it walks
     * newest to oldest and, on removal, pulls the range end toward mEnd.
     */
    public static class DescendingIterator extends SearchIterator {
        public DescendingIterator(Node node, Node node2) {
            super(node, node2);
        }

        @Override
        public Node backward(Node node) {
            return node.mNext;
        }

        @Override
        public Node forward(Node node) {
            return node.mPrevious;
        }
    }

    /**
     * Iterates a fixed range: mNext is the node to hand out next and mExpectedEnd the last node to
     * hand out; passing mExpectedEnd or losing it to null ends the walk.
     */
    public static abstract class SearchIterator extends SupportRemove implements Iterator {
        public Node mExpectedEnd;
        public Node mNext;

        public abstract Node backward(Node node);

        public abstract Node forward(Node node);

        public SearchIterator(Node node, Node node2) {
            this.mExpectedEnd = node2;
            this.mNext = node;
        }

        public final Node nextNode() {
            // Null once the node being returned is the last in range.
            if (this.mNext == this.mExpectedEnd || this.mExpectedEnd == null) {
                return null;
            }
            return forward(this.mNext);
        }

        @Override
        public void onNodeRemoved(Node node) {
            if (this.mExpectedEnd == node && node == this.mNext) {
                this.mNext = null;
                this.mExpectedEnd = null;
            }
            if (this.mExpectedEnd == node) {
                this.mExpectedEnd = backward(this.mExpectedEnd);
            }
            if (this.mNext == node) {
                this.mNext = nextNode();
            }
        }

        @Override
        public boolean hasNext() {
            return this.mNext != null;
        }

        @Override
        public Map.Entry next() {
            Node node = this.mNext;
            this.mNext = nextNode();
            return node;
        }
    }

    /**
     * Follows live mNext links from where it stands, so entries appended during iteration are
     * still reached; mBeforeStart means next has returned nothing yet, and the first call then
     * starts at the current mStart.
     */
    public class IteratorWithAdditions extends SupportRemove implements Iterator {
        public Node mCurrent;
        public boolean mBeforeStart = true;

        @Override
        public void onNodeRemoved(Node node) {
            // Stepping back to the predecessor makes the next call land on the removed node's
            // successor; with no predecessor it returns to the before-start state and resumes at
            // the new mStart.
            if (node == this.mCurrent) {
                this.mCurrent = this.mCurrent.mPrevious;
                this.mBeforeStart = this.mCurrent == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.mBeforeStart) {
                return SafeIterableMap.this.mStart != null;
            }
            return this.mCurrent != null && this.mCurrent.mNext != null;
        }

        @Override
        public Map.Entry next() {
            if (this.mBeforeStart) {
                this.mBeforeStart = false;
                this.mCurrent = SafeIterableMap.this.mStart;
            } else {
                this.mCurrent = this.mCurrent != null ? this.mCurrent.mNext : null;
            }
            return this.mCurrent;
        }
    }

    /**
     * Entries are immutable, since setValue throws and key and value are final. equals and
     * hashCode call methods on both key and value, so both must be non-null for them, and for
     * find, to work.
     */
    public static class Node implements Map.Entry {
        public Node mNext;
        public final Object mKey;
        public Node mPrevious;
        public final Object mValue;

        public Node(Object obj, Object obj2) {
            this.mKey = obj;
            this.mValue = obj2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.mKey.equals(node.mKey) && this.mValue.equals(node.mValue);
        }

        @Override
        public Object getKey() {
            return this.mKey;
        }

        @Override
        public Object getValue() {
            return this.mValue;
        }

        @Override
        public int hashCode() {
            return this.mKey.hashCode() ^ this.mValue.hashCode();
        }

        @Override
        public Object setValue(Object obj) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.mKey + "=" + this.mValue;
        }
    }
}
