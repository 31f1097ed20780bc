package com.cyvolio.server.common.util;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * Iterates over a copy of the BigArrayList, so that modifications of the list made elsewhere
 *   do not disturb the iteration.
 */
public class BigArrayListIterator<T> implements Iterator<T> {

    private ArrayList<T[]> data;
    private T[] currentArray;

    private int currentArraySize;
    private int position;
    private int rowNo = 0;

    private int size;
    private int left;

    public BigArrayListIterator(BigArrayList<T> initData) {
        // doing this will avoid 'concurrency modification exception'
        BigArrayList<T> clone = initData.duplicate();

        this.data = clone.getData();
        // The tail row goes last, so there is one row more here than stored rows in the list;
        // appending is fine because data belongs to the duplicate.
        this.data.add(clone.getCurrentArray());

        currentArray = this.data.get(rowNo);
        currentArraySize = currentArray.length;

        // left, not the row layout, decides when iteration ends, so unused tail slots are never
        // returned.
        this.size = initData.size();
        this.position = -1;

        left = size;
    }

    public boolean hasNext() {
        return left > 0;
    }

    public T next() {
        position++;
        // Rows differ in length after removals, so each row's own length is used; a row left
        // empty is passed over.
        while (position >= currentArraySize) {
            // must proceed to the next row
            // BigArrayList's 'row number' is different from Iterator's. (The BigArrayList's row is less than
            // ierator's 1)
            if (rowNo >= data.size() - 1) {
                // Past the last row, next returns null rather than throwing.
                return null;
            }
            currentArray = data.get(++rowNo);
            currentArraySize = currentArray.length;
            position = 0;
        }
        left--;

        return currentArray[position];
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
