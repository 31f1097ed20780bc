/*
 * Checks BigArrayList, which stores its elements in rows of a fixed size, and BigArraySet, which
 * also rejects duplicates. The tests fill a list with e0, e1 and so on, remove elements with each
 * removal method, and compare what iteration, size, contains and the rows then show.
 */
package com.cyvolio.server.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class BigCollectionsTest {

    /**
     * eachSize is the capacity of each row, and the elements are added in order, e0 up to e(count
     * − 1).
     */
    private static BigArrayList<String> listOf(int eachSize, int count) {
        BigArrayList<String> list = new BigArrayList<String>(eachSize);
        for (int i = 0; i < count; i++) {
            list.add("e" + i);
        }
        return list;
    }

    private static List<String> elements(BigArrayList<String> list) {
        List<String> out = new ArrayList<String>();
        for (String s : list) {
            out.add(s);
        }
        return out;
    }

    @Test
    void addSpansRowsAndContainsFindsEveryElement() {
        BigArrayList<String> list = listOf(3, 7);
        assertEquals(7, list.size());
        // Seven elements in rows of 3 take 3 rows: 3, 3 and 1.
        assertEquals(3, list.getRows());
        assertTrue(list.contains("e0") && list.contains("e4") && list.contains("e6"));
        assertFalse(list.contains("e7"));
        assertEquals(Arrays.asList("e0", "e1", "e2", "e3", "e4", "e5", "e6"), elements(list));
        // null can be stored and is found by contains.
        list.add(null);
        assertTrue(list.contains(null));
    }

    @Test
    void duplicateIsIndependentOfLaterAdds() {
        BigArrayList<String> list = listOf(3, 4);
        // Adding to the original afterwards leaves the copy's size and contents unchanged.
        BigArrayList<String> copy = list.duplicate();
        list.add("x");
        assertEquals(4, copy.size());
        assertFalse(copy.contains("x"));
    }

    @Test
    void removeHeaderListTakesTheFirstFullRowOnly() {
        BigArrayList<String> list = listOf(2, 7);
        // With rows of 2, the first full row [e0, e1] is removed and returned, and the other five
        // elements keep their order.
        assertEquals(Arrays.asList("e0", "e1"), list.removeHeaderList());
        assertEquals(5, list.size());
        assertEquals(Arrays.asList("e2", "e3", "e4", "e5", "e6"), elements(list));
        // An empty list has no first row, so removeHeaderList throws.
        assertThrows(IndexOutOfBoundsException.class, () -> new BigArrayList<String>(2).removeHeaderList());
    }

    @Test
    void removeRandomListRemovesFromRowsAndTail() {
        BigArrayList<String> list = listOf(3, 8);
        // Entries that are not in the list, such as "absent", are skipped. e7 sits in the last,
        // partly filled row.
        List<String> removed = list.removeRandomList(Arrays.asList("e7", "e1", "e4", "absent"));
        assertEquals(3, removed.size());
        assertEquals(5, list.size());
        assertEquals(Arrays.asList("e0", "e2", "e3", "e5", "e6"), elements(list));
        list.add("e8");
        // After removing from the last row, a new add still lands after e6.
        assertEquals(Arrays.asList("e0", "e2", "e3", "e5", "e6", "e8"), elements(list));
    }

    @Test
    void removeSequenceListFollowsStoredOrder() {
        BigArrayList<String> list = listOf(3, 8);
        List<String> removed = list.removeSequenceList(Arrays.asList("e1", "e2", "e6", "e7"));
        assertEquals(Arrays.asList("e1", "e2", "e6", "e7"), removed);
        assertEquals(Arrays.asList("e0", "e3", "e4", "e5"), elements(list));

        // An entry that comes before the previous match in stored order ends the search.
        BigArrayList<String> other = listOf(3, 6);
        // After e4 is matched, e0 lies earlier in stored order, so the search stops and only e4 is
        // removed.
        assertEquals(Arrays.asList("e4"), other.removeSequenceList(Arrays.asList("e4", "e0")));
        assertEquals(5, other.size());
    }

    @Test
    void emptiedRowsAndTheTailRowKeepSizeAndIterationRight() {
        BigArrayList<String> list = listOf(2, 6);
        // With rows of 2 this leaves e0 in row one and e2 in row two, and row three is emptied.
        // The new e6 then goes into a last row of its own.
        list.removeRandomList(Arrays.asList("e1", "e3", "e4", "e5"));
        list.add("e6");
        assertEquals(Arrays.asList("e0", "e2", "e6"), elements(list));
        assertEquals(Arrays.asList("e6"), list.getRow(list.getRows() - 1));
        assertEquals(2, list.size());
        list.removeRandomList(Arrays.asList("e0", "e2"));
        assertTrue(list.isEmpty());
    }

    @Test
    void containsDoesNotFindRemovedElements() {
        // A count of 0 gives an empty list with rows of 3, which addAll then fills.
        BigArrayList<String> random = listOf(3, 0);
        random.addAll(Arrays.asList("p", "q"));
        random.removeRandomList(Arrays.asList("p"));
        random.removeRandomList(Arrays.asList("q"));
        BigArrayList<String> sequence = listOf(3, 0);
        sequence.addAll(Arrays.asList("p", "q"));
        sequence.removeSequenceList(Arrays.asList("p"));
        sequence.removeSequenceList(Arrays.asList("q"));
        assertTrue(random.isEmpty() && sequence.isEmpty());
        assertFalse(random.contains("q"));
        assertFalse(sequence.contains("q"));
    }

    @Test
    void setRejectsDuplicates() {
        BigArraySet<String> set = new BigArraySet<String>(2);
        assertTrue(set.add("a"));
        assertTrue(set.add("b"));
        assertTrue(set.add("c"));
        assertFalse(set.add("a"));
        // addAll returns true when at least one element is new, even if others are duplicates. It
        // returns false only when none is added.
        assertTrue(set.addAll(Arrays.asList("c", "d")));
        assertEquals(4, set.size());
        assertFalse(set.addAll(Arrays.asList("a", "d")));
    }
}
