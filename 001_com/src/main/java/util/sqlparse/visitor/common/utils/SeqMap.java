/*
 * A LinkedHashMap that keeps insertion order but whose orderValues returns a new list of its
 * values sorted ascending by their id field, leaving the map unchanged.
 */
package util.sqlparse.visitor.common.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import util.sqlparse.visitor.common.ID;

public class SeqMap<K, V extends ID> extends LinkedHashMap<K, V>{
	
	public List<V> orderValues() {
		List<V> values = new ArrayList<V>(values());
		Collections.sort(values, new Operator());
		return values;
	}
	
	class Operator implements Comparator<V>{

		@Override
		public int compare(V o1, V o2) {
			// Compares ids explicitly rather than subtracting, so extreme int ids cannot overflow
			// the result.
			return (o1.id < o2.id ? -1 : (o1.id == o2.id? 0 : 1));
		}
		
	}

}
