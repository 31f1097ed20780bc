package com.cyvolio.server.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This is an array list for big data to store.<br>
 * This class is not synchronized, but all methods to modify the list, such as add and remove, is synchronized
 * 
 * This array list supports O(1) to get size! O(n) to remove element!
 * 
 * @param <T> the type value of the list
 */
public class BigArrayList<T> implements Collection<T>, Cloneable {

    /**
     * Rows in order. A row starts with eachSize elements, gets shorter when elements are removed
     * and can reach eachSize * 1.1 after combine.
     */
    private ArrayList<T[]> data;
    /**
     * Tail row being filled; it always has eachSize slots and only the first currentArrayPos hold
     * elements.
     */
    private T[] currentArray;

    /**
     * Kept equal to the lengths of all rows in data plus currentArrayPos by add and the remove
     * methods.
     */
    private int size = 0;
    private int currentArrayPos = 0;
    private int eachSize; // number of max element in a array

    /**
     * create a list, with the max size of 20000 in a array
     */
    public BigArrayList() {
        this(20000);
    }

    /**
     * Create a list with the eachSize of a array
     * 
     * @param eachSize size of a array
     */
    @SuppressWarnings("unchecked")
    public BigArrayList(int eachSize) {
        // eachSize must be at least 1: with 0 the first add writes past an empty array, and a
        // negative value fails when the array below is created.
        this.eachSize = eachSize;
        data = new ArrayList<T[]>();
        // A T[] cannot be created directly, so rows are Object[] cast to T[]; they are only handed
        // out inside this package.
        currentArray = (T[]) new Object[eachSize];
    }

    public Iterator<T> iterator() {
        // Iterates over a duplicate, so changes made after this call are not seen.
        return new BigArrayListIterator<T>(this);
    }

    /**
     * UnsupportedOperation
     */
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * UnsupportedOperation
     */
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    /**
     * UnsupportedOperation
     */
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the size of this list
     */
    public synchronized int size() {
        return size;
    }

    /**
     * UnsupportedOperation
     */
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    /**
     * UnsupportedOperation
     */
    public <E> E[] toArray(E[] a) {
        throw new UnsupportedOperationException();
    }

    /**
     * Append the value to this list.
     * 
     * The method is synchronized
     */
    public synchronized boolean add(T o) {
        // Between calls currentArrayPos stays below eachSize, because a full tail is moved into
        // data at once. Example with eachSize 2: after three adds data holds one row of two and
        // currentArray one element, size 3.
        currentArray[currentArrayPos] = o;

        size++;
        currentArrayPos++;

        if (currentArrayPos >= eachSize) {
            currentArrayPos = 0;
            data.add(currentArray);
            currentArray = (T[]) new Object[eachSize];
        }

        return true;
    }

    /**
     * Add a collection to this list. The method is synchronized.
     */
    public synchronized boolean addAll(Collection<? extends T> c) {
        // A null or empty collection adds nothing and gives false.
        if (c != null) {
            for (T t : c) {
                add(t);
            }
        }

        return c != null && !c.isEmpty();
    }

    /**
     * Make this list to empty.<br>
     */
    public synchronized void clear() {
        data.clear();
        size = 0;

        currentArrayPos = 0;
        data = new ArrayList<T[]>();
        // A fresh tail drops references to the old elements.
        currentArray = (T[]) new Object[eachSize];
    }

    @SuppressWarnings("unchecked")
    private boolean contains(Object o, T[] array, int len) {
        // Only the first len slots are in use: the tail row's later slots may still hold
        // elements that the remove methods shifted forward.
        for (int i = 0; i < len; i++) {
            T t = array[i];
            // Identity is checked first, then equals on o.
            if (t == o) {
                return true;
            } else if (o == null) {
                continue;
            }

            if (o.equals(t)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Whether the object exists in the list
     */
    public boolean contains(Object o) {
        // check current array
        boolean contain = contains(o, currentArray, currentArrayPos);

        if (!contain) {
            // check the data
            Iterator iter = data.iterator();
            T[] row;
            while (iter.hasNext()) {
                row = (T[]) iter.next();
                if (contains(o, row, row.length)) {
                    contain = true;
                    break;
                }
            }
        }

        return contain;
    }

    /**
     * Whether all the objects are existed in the list
     */
    public boolean containsAll(Collection<?> c) {
        // An empty collection gives true; each element costs a full scan.
        Iterator<?> e = c.iterator();
        while (e.hasNext()) {
            if (!contains(e.next())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Whether the List is empty
     */
    public boolean isEmpty() {
        // Rows emptied by the remove methods stay in data, so size decides.
        return size() == 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through duplicate instead of Object.clone, so this never throws.
        return duplicate();
    }

    /**
     * make a duplicate instance of this list
     */
    @SuppressWarnings("unchecked")
    public synchronized BigArrayList<T> duplicate() {
        BigArrayList<T> clone = new BigArrayList<T>(eachSize);

        for (T[] row : data) {
            // Row arrays are copied with their lengths kept; the elements themselves are shared.
            clone.data.add(row.clone());
        }

        clone.currentArray = currentArray.clone();
        clone.size = size;
        clone.currentArrayPos = currentArrayPos;

        return clone;
    }

    T[] getCurrentArray() {
        return currentArray;
    }

    /**
     * Returns the live field, not a copy; the iterator calls it only on a duplicate, because it
     * appends the tail row to it.
     */
    ArrayList<T[]> getData() {
        return data;
    }

    /**
     * Remove a element from the list's header.
     * 
     * Throws IndexOutOfBoundsException when the data is empty! <br>
     * Should be checked previously: the value returned by size() is more than the eachSize!
     * 
     * @return removed list
     */
    public synchronized ArrayList<T> removeHeaderList() {
        // Only full stored rows can be taken; elements in currentArray never are. Example:
        // eachSize 2 and 7 elements leave three stored rows, and this returns the first two
        // elements with size dropping to 5.
        if (data.size() <= 0) {
            throw new IndexOutOfBoundsException("Size(" + size() + ") is less than " + eachSize);
        }

        // Removing index 0 shifts the remaining rows, costing time linear in the row count.
        T[] removedArray = data.remove(0);
        int len = removedArray.length;
        // adjust the size
        size -= len;

        ArrayList<T> array = new ArrayList<T>(len);
        for (T o : removedArray) {
            array.add(o);
        }

        return array;
    }

    /**
     * Remove elements from the list by the 'list' colleciton.
     * This method is different from the sequence removing that this method not rely on the order o the 'list'. 
     * <br>
     * The performance: each round search: O(n/m)==O(n) (n: the total size of the list; m: the row number of
     * the data);
     * total search and removed: O(kn) (k: the size of the list 'list')<br>
     * adjust the list: O(n)<br>
     * so the worst time: O(n) + O(kn) + O(n) = O(kn)
     * 
     * @param list the elements to remove
     * @return removed list
     */
    @SuppressWarnings("unchecked")
    public synchronized List<T> removeRandomList(List<T> list) {
        int rows = data.size();

        ArrayList<ArrayList<Integer>> removedDataForEachArray = new ArrayList<ArrayList<Integer>>(data.size());
        ArrayList<Integer> removedDataForCurrentArray = new ArrayList<Integer>();

        T[] dataArray;
        int len;
        T o, r;

        // create the removeArraySize
        int removeArraySize = rows != 0 ? list.size() / rows * 2 : list.size();

        ArrayList<T> removedList = new ArrayList<T>(list.size());
        ArrayList<Integer> removeArray;

        // This list's lock is held, then the argument's; code that takes them in the other order
        // can deadlock.
        synchronized (list) {
            // search the data's rows
            for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
                // locate the row
                removeArray = new ArrayList<Integer>(removeArraySize);
                removedDataForEachArray.add(removeArray);

                // Positions are only recorded here; rows are rebuilt after the scan so the
                // recorded indexes still point at the right slots.
                dataArray = data.get(rowIndex);
                len = dataArray.length;

                for (int j = 0; j < len; j++) {
                    o = dataArray[j];

                    // search 'list'
                    for (T t : list) {
                        // search
                        r = t;

                        // Every stored element equal to any entry is removed, so one entry can
                        // remove several equal elements and the result may be longer than 'list'.
                        // Stored elements must not be null.
                        if (o.equals(r)) {
                            removeArray.add(j);

                            removedList.add(o);
                            break;
                        }
                    }
                }
            }

            // search the currentArray
            len = currentArrayPos;
            for (int j = 0; j < len; j++) {
                o = currentArray[j];

                // search 'list'
                for (T t : list) {
                    // search
                    r = t;

                    if (o.equals(r)) {
                        removedDataForCurrentArray.add(j);
                        removedList.add(o);
                        break;
                    }
                }
            }
        }

        // remove all the objects in the data array
        for (int i = 0; i < rows; i++) {
            removeArray = removedDataForEachArray.get(i);

            dataArray = data.get(i);

            // Stored rows get a new, shorter array; null means nothing matched and the row stays
            // as it is.
            T[] copyArray = removeElements(dataArray, removeArray);

            if (copyArray != null) {
                data.set(i, copyArray);
            }

        }

        // remove the currentArray
        T[] copyArray = removeElementsNoCopy(currentArray, removedDataForCurrentArray);

        if (copyArray != null) {
            currentArray = copyArray;
        }

        size -= removedList.size();
        // Both counters drop by the number matched, keeping size equal to the row lengths plus
        // currentArrayPos.
        currentArrayPos -= removedDataForCurrentArray.size();
        // adjust the data array
        combine();
        return removedList;
    }

    /**
     * Remove a list of elements from the list.
     * 
     * This method is different from the random removing that this method rely on the order o the 'list'. <br>
     * The performance (with ordered): each round search: O(m)  (m: the row size of the data);
     *     total search and removed: O(n) (n: the total size of the list)<br>
     *     adjust the list: O(n)<br>
     *     so the worst time: O(m) + O(n) + O(n) = O(2n+m) = O(n) when n is equal or more than m
     *  (with unordered or strange order):
     *     each round search: O(n/m)=Max(n, 1) (n: the total size of the list; m: the row number of the data);
     *     total search and removed: O(kn) (k: the size of the list 'list')
     *     adjust the list: O(n)<br>
     *     so the worst time: O(n) + O(kn) + O(n) = O(kn)
     * 
     * @param list you should assure the 'list' is ordered, so performance will be optimized.
     * @return removed list
     */
    @SuppressWarnings("unchecked")
    public synchronized List<T> removeSequenceList(List<T> list) {
        int listsize = list.size();
        int rows = data.size();
        // the rows and the positions that is removed
        ArrayList<ArrayList<Integer>> removedDataForEachArray = new ArrayList<ArrayList<Integer>>(rows);
        int removeArraySize;
        if (rows != 0) {
            // Only a capacity hint; 100 entries over 4 rows gives (int)(25 * 1.1) = 27.
            removeArraySize = (int) (list.size() / rows * 1.1d);
        } else {
            // the search will be in the current array
            removeArraySize = list.size();
        }

        ArrayList<T> removedList = new ArrayList<T>(list.size());

        synchronized (list) {
            // Row numbers 0 to rows-1 name stored rows; number rows names currentArray, of which
            // only the first currentArrayPos slots are read.
            int rowNo = 0; // the 'rows is: array.size()+1'
            T[] dataArray;
            int dataArrayLen;
            if (rows > 0) {
                dataArray = data.get(rowNo);
                dataArrayLen = dataArray.length;
            } else {
                dataArray = currentArray;
                dataArrayLen = currentArrayPos;
            }

            ArrayList<Integer> removeArray = new ArrayList<Integer>(removeArraySize);
            removedDataForEachArray.add(removeArray);

            int pos4List = 0;
            T o, t;
            int currentPos = 0;

            // search for every element of the list
            search: while (pos4List < listsize) {
                // List entries are matched in stored order: each entry is searched for only after
                // the previous match, moving on to later rows when this row runs out.
                o = list.get(pos4List);

                // search from the currentPos in the dataArray
                if (currentPos >= dataArrayLen) {
                    // must proceed to the next array
                    rowNo++;
                    // Past the tail row the current entry had no match after the last one, so the
                    // search ends here and the entries after it are not removed.
                    if (rowNo > rows) {
                        break;
                    } else if (rowNo == rows) {
                        // the last array is the currentArray
                        dataArray = currentArray;
                        dataArrayLen = currentArrayPos;
                    } else {
                        dataArray = data.get(rowNo);
                        dataArrayLen = dataArray.length;
                    }

                    removeArray = new ArrayList<Integer>(removeArraySize);
                    removedDataForEachArray.add(removeArray);
                    currentPos = 0;
                }

                // search the 'dataArray'
                for (int j = currentPos; j < dataArrayLen; j++) {
                    t = dataArray[j];
                    // Each entry removes only one stored element, the first equal one after the
                    // previous match; stored elements must not be null, as equals is called on
                    // them.
                    if (t.equals(o)) {
                        removeArray.add(j);
                        removedList.add(o);
                        // proceed to the next element
                        pos4List++;
                        currentPos = j + 1;
                        continue search;
                    }
                }
                // not found in this array, go on with the next one
                currentPos = dataArrayLen;
            }
        }

        // One position list was added per row visited, in row order, so index i matches data row
        // i; index rows exists only if the search reached currentArray.
        int modifiedRows = removedDataForEachArray.size();
        // remove all the objects in the data array
        for (int i = 0; i < rows && i < modifiedRows; i++) {
            ArrayList<Integer> removeArray = removedDataForEachArray.get(i);
            if (removeArray.size() == 0) {
                continue;
            }

            T[] dataArray = data.get(i);

            T[] copyArray = removeElements(dataArray, removeArray);

            if (copyArray != null) {
                data.set(i, copyArray);
            }

        }

        // remove the currentArray
        if (modifiedRows > data.size()) {
            // the 'currentArray' is removed
            T[] copyArray = removeElementsNoCopy(currentArray, removedDataForEachArray.get(rows));
            if (copyArray != null) {
                currentArray = copyArray;
            }
            // Reached only when the search got into currentArray; its fill count drops by the
            // matches there.
            currentArrayPos -= removedDataForEachArray.get(rows).size();
        }

        size -= removedList.size();
        // adjust the data array
        combine();

        return removedList;
    }

    /**
     * Returns a new, shorter array without the elements at the given positions, or null if there is nothing to
     * remove.
     */
    @SuppressWarnings("unchecked")
    private T[] removeElements(T[] src, ArrayList<Integer> positionList) {
        // Positions must be distinct, or the copy is too short and the loop below writes past its
        // end. Nulls mark removed slots, so a stored null is dropped too. Example: a,b,c,d with
        // positions 1 and 3 gives a new array a,c.
        if (positionList.size() <= 0) {
            return null;
        }

        // record the removed position
        for (Integer pos : positionList) {
            src[pos] = null;
        }

        int len = src.length;
        T[] copyArray = (T[]) new Object[len - positionList.size()];

        int j2 = 0;
        // j2 only advances for the kept elements
        for (int j = 0; j < len; j++) {
            T o = src[j];

            if (o != null) {
                copyArray[j2++] = o;
            }
        }

        return copyArray;
    }

    /**
     * Removes the elements at the given positions by shifting the rest to the front of the same array, or
     * returns null if there is nothing to remove.
     */
    @SuppressWarnings("unchecked")
    private T[] removeElementsNoCopy(T[] src, ArrayList<Integer> positionList) {
        if (positionList.size() <= 0) {
            return null;
        }

        // clear elements
        for (Integer pos : positionList) {
            src[pos] = null;
        }

        int len = src.length;

        int noInDataNums = 0; // number of removed elements seen so far
        // Unused trailing slots are null and are counted like removed ones; nothing follows them,
        // so nothing is moved wrongly. Example: removing position 0 from a,b,c moves b and c to
        // slots 0 and 1, and the array keeps its length.
        for (int j = 0; j < len; j++) {
            T o = src[j];

            if (o == null) {
                noInDataNums++;
                continue;
            }

            if (noInDataNums != 0) {
                // move the elements
                src[j - noInDataNums] = src[j];
            }
        }

        return src;
    }

    /**
     * Adjust the data array, if the subarray size is too small, combine to a big one
     */
    private void combine() {
        // Adjacent stored rows are merged when together they hold at most eachSize * 1.1 elements,
        // e.g. 6000 + 5000 with eachSize 10000. A merged row is not merged again in the same call,
        // and currentArray is never merged.
        int rows = data.size();
        T[] row1, row2;
        for (int i = 0; i < rows - 1; i++) {
            row1 = data.get(i);
            row2 = data.get(i + 1);
            int len1 = row1.length;
            int len2 = row2.length;

            int totalLen = len1 + len2;
            if (totalLen <= eachSize * 1.1) {
                // we can combine
                T[] array = (T[]) new Object[totalLen];
                // row1
                for (int j = 0; j < len1; j++) {
                    array[j] = row1[j];
                }

                // row2
                for (int j = 0; j < len2; j++) {
                    array[j + len1] = row2[j];
                }

                // set the record
                data.set(i, array);
                data.remove(i + 1);

                rows--;
            }
        }
    }

    /**
     * Get the row number of the list
     */
    public synchronized int getRows() {
        // Counts currentArray as a row too, so this is at least 1.
        return data.size() + 1;
    }

    /**
     * Get a row of the list by the row number.
     * 
     * Here the row is removed from the list.
     * 
     * @param rowNo the row number
     * @return the elements of the row
     */
    @SuppressWarnings("unchecked")
    public synchronized ArrayList<T> getRow(int rowNo) {
        // Valid numbers are 0 to data.size(); the last one names currentArray, which is emptied
        // in place.
        if (data.size() < rowNo) {
            throw new IndexOutOfBoundsException("rows(" + (data.size() + 1) + ")");
        }

        T[] resultArray;
        int len;
        if (rowNo == data.size()) {
            // get the current array: only its first currentArrayPos slots hold elements
            resultArray = currentArray;
            len = currentArrayPos;
            currentArray = (T[]) new Object[eachSize];
            currentArrayPos = 0;
        } else {
            // A stored row is taken out, so later rows move down one number.
            resultArray = data.remove(rowNo);
            len = resultArray.length;
        }

        size -= len;

        ArrayList<T> array = new ArrayList<T>(len);
        for (int i = 0; i < len; i++) {
            array.add(resultArray[i]);
        }

        return array;
    }
}
