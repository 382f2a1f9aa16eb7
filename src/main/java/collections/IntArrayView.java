/*
 * A fixed-length List of boxed ints that reads, writes and searches a shared int array in place
 * between start (inclusive) and end (exclusive), without copying it. subList returns another view
 * over the same array, so a set through one view shows in every overlapping view. equals and
 * hashCode follow the List contract, so a view compares equal to any other List holding the same
 * Integers in the same order.
 */
package collections;

import app.ui.helpers.AppHelpersKt;

import com.bumptech.glide.c_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView
        extends AbstractList
        implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0L;

    /**
     * Held by reference: every view made by subList writes into this same array.
     */
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean contains(Object target) {
        // Non-Integer targets, including null, are never found; Integers are passed to c_2.indexOf
        // with this view's start and end bounds.
        return target instanceof Integer
                && c_2.indexOf((int) target, start, end, array) != -1;
    }

    @Override
    public boolean equals(Object target) {
        if (target == this) {
            return true;
        } else if (target instanceof IntArrayView) {
            IntArrayView other = (IntArrayView) target;
            int size = this.size();
            if (other.size() != size) return false;
            for (int i = 0; i < size; i++) {
                // Compares position by position, each side offset by its own start, so views over
                // different arrays or offsets can still be equal.
                if (array[start + i] != other.array[other.start + i]) return false;
            }
            return true;
        }
        // Any other List falls back to AbstractList's element-by-element comparison.
        return super.equals(target);
    }

    @Override
    public Object get(int index) {
        AppHelpersKt.checkElementIndex(index, size());
        return array[start + index];
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            // Same formula as List.hashCode, since an Integer hashes to its own value: [1, 2]
            // gives 31*(31*1+1)+2 = 994.
            result = 31 * result + array[i];
        }
        return result;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int i = c_2.indexOf((int) target, start, end, array);
            // Turns an array index into a view index: with start 3, a match at array index 5
            // returns 2.
            if (i >= 0) return i - start;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int i;
            for (i = end - 1; i >= start; i--) {
                if (array[i] == (int) target) {
                    break;
                }
            }
            // A miss leaves i at start - 1, and i - start is then -1, so a miss returns -1
            // whichever branch runs.
            if (i >= 0) return i - start;
        }
        return -1;
    }

    @Override
    public Object set(int index, Object target) {
        // The cast runs before the index check, so a non-Integer argument throws
        // ClassCastException even when the index is out of range.
        Integer value = (Integer) target;
        AppHelpersKt.checkElementIndex(index, size());
        int original = array[start + index];
        array[start + index] = value;
        return original;
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        AppHelpersKt.checkRangeIndexes(fromIndex, toIndex, this.size());
        return fromIndex == toIndex
                ? Collections.emptyList()
                : new IntArrayView(fromIndex + start, start + toIndex, array);
    }

    @Override
    public String toString() {
        // Presizes the buffer for about five characters per element.
        StringBuilder builder = new StringBuilder(5 * this.size());
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(array[i]);
        }
        return builder.append(']').toString();
    }
}
