/*
 * get and size read straight from the backing collection's ObjectArray, so the view shows later
 * changes to it. contains is delegated, and the view reports itself as partial.
 */
package unnamed;

/** Read-only list view over the elements of a backing collection. */
public final class WrappedListView extends ImmutableListBase {
    public final ArrayBackedCollection backing;

    public WrappedListView(ArrayBackedCollection arrayList) {
        this.backing = arrayList;
    }

    @Override
    public final boolean contains(Object element) {
        return backing.contains(element);
    }

    @Override
    public final Object get(int i) {
        ObjectArray array = backing.array;
        // The index is checked against count rather than the array length. For example, with count
        // 3 and room for 10 values, get(5) fails the check.
        IndexChecks.checkElementIndex(i, array.count);
        return array.values[i];
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return backing.array.count;
    }

    @Override
    public Object writeReplace() {
        // Delegates directly to the superclass's serialization replacement.
        return super.writeReplace();
    }
}
