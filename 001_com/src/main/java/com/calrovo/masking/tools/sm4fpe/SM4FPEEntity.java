/*
 * Describes one segment kind for format-preserving encryption: a type number, an ordered list of
 * allowed values, and a map from each value back to its list position. The constructor takes the
 * segment width from the list and requires the list and map to be the same size. mapGet uses that
 * width to read and look up the value at a position in a text.
 */
package com.calrovo.masking.tools.sm4fpe;

import java.util.ArrayList;
import java.util.HashMap;

public class SM4FPEEntity {

	// type
	private int type;

	// array
	private ArrayList list;

	// value -> index map
	private HashMap charsMap;

	private int length;

	// match type
	private SM4FPEBase.MatchType matchType;

	public SM4FPEEntity(int type, ArrayList list, HashMap charsMap) throws RuntimeException {
		this.type = type;
		this.list = list;
		this.charsMap = charsMap;
		this.matchType = SM4FPEBase.MatchType.LOOP;

		// Width is the length of the first element when that element is a String, for example 6
		// for six-character prefixes. Non-String elements and an empty list give a width of 1.
		if (list.size() > 0 && list.size() > 0) {
			if (list.get(0) instanceof String) {
				this.length = ((String) list.get(0)).length();
			} else {
				this.length = 1;
			}
		} else {
			this.length = 1;
		}

		printDuplicateData(list);

		if (this.list.size() != this.charsMap.size()) {
			throw new RuntimeException("array size not equals char map!");
		}

	}

	public static void printDuplicateData(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (list.get(i).equals(list.get(j))) {
					System.out.println(list.get(i));
				}
			}
		}
	}

	public SM4FPEEntity(int type, ArrayList list, HashMap charsMap, SM4FPEBase.MatchType matchType) throws RuntimeException {
		this(type, list, charsMap);
		this.matchType = matchType;
	}

	public Integer mapGet(String text, int index) {
		// Returns null when fewer than width characters remain after index. Width-1 entities look
		// up a Character key, so their map must be keyed by characters, not by one-letter strings.
		if (length > 1) {
			return text.length() >= index + length ? (Integer) charsMap.get(text.substring(index, index + length))
					: null;
		} else {
			return (Integer) charsMap.get(text.charAt(index));
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList getList() {
		return list;
	}

	public void setList(ArrayList list) {
		this.list = list;
	}

	public HashMap getCharsMap() {
		return charsMap;
	}

	public void setCharsMap(HashMap charsMap) {
		this.charsMap = charsMap;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public SM4FPEBase.MatchType getMatchType() {
		return matchType;
	}

	public void setMatchType(SM4FPEBase.MatchType matchType) {
		this.matchType = matchType;
	}

}
