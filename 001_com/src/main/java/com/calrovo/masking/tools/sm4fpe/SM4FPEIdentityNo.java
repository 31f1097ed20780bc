/*
 * Performs format-preserving encryption of 15- and 18-character identity numbers on top of
 * SM4FPEBase. A static block registers the BouncyCastle provider and loads the prefix and
 * month-day lists from resources. It then builds value-to-index maps for these lists and for the
 * year prefixes and check characters, and wraps each list and map pair in an entity whose list
 * position equals its type number, 0 to 4. encryptEcb and decryptEcb hand these entities to the
 * base class, which calls initTypes to split the input into typed segments. generateInputRandom
 * builds sample inputs with the same layout, and isIdentifyNo and its helpers validate values.
 */
package com.calrovo.masking.tools.sm4fpe;

import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SM4FPEIdentityNo extends SM4FPEBase {

	/**
	 * Indexed by segment type: 0 six-character prefixes, 1 year prefixes, 2 single digits, 3
	 * month-day strings, 4 check characters. initTypes and generateInputRandom both rely on this
	 * order.
	 */
	static ArrayList<SM4FPEEntity> identifyNoEntities = new ArrayList();
 
	// dic
	static ArrayList identifyNoPrefix6 = null;
	static char[] identifyNoCheck = null;
	static String[] identifyNoYearPrefix2 = null;
	static ArrayList identifyNoMonthDay = null;

	// value-> index
	static HashMap identifyNoPrefix6Map = null;
	static HashMap identifyNoCheckMap = null;
	static HashMap identifyNoYearPrefix2Map = null;
	static HashMap identifyNoMonthDayMap = null;

	// validation helpers
	private static Pattern identifyNoPattern = null;
	private static SimpleDateFormat identifyNoDateFormat;

	static {

		//add BouncyCastleProvider
		Security.addProvider(new BouncyCastleProvider());
		
		identifyNoPrefix6 = readFileList("identifyno_prefix6.txt", "UTF-8");
		// X and x are both listed so that a lowercase check character still maps to an index: 11
		// for x, 10 for X.
		identifyNoCheck = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x' };
		identifyNoYearPrefix2 = new String[] { "18", "19", "20" };
		identifyNoMonthDay = readFileList("monthday.txt", "UTF-8");

		identifyNoPrefix6Map = new HashMap();
		// A duplicate line in the prefix file overwrites the earlier map entry, which leaves the
		// map smaller than the list, and the entity constructor then throws.
		for (int i = 0; i < identifyNoPrefix6.size(); i++) {
			identifyNoPrefix6Map.put(identifyNoPrefix6.get(i), i);
		}

		identifyNoCheckMap = new HashMap();
		for (int i = 0; i < identifyNoCheck.length; i++) {
			identifyNoCheckMap.put(identifyNoCheck[i], i);
		}

		identifyNoYearPrefix2Map = new HashMap();
		for (int i = 0; i < identifyNoYearPrefix2.length; i++) {
			identifyNoYearPrefix2Map.put(identifyNoYearPrefix2[i], i);
		}

		identifyNoMonthDayMap = new HashMap();
		for (int i = 0; i < identifyNoMonthDay.size(); i++) {
			identifyNoMonthDayMap.put(identifyNoMonthDay.get(i), i);
		}

		// A RuntimeException here escapes the static initializer, so the class fails to initialize
		// with ExceptionInInitializerError on first use.
		try {

			identifyNoEntities.add(new SM4FPEEntity(0, identifyNoPrefix6, identifyNoPrefix6Map));

			identifyNoEntities.add(new SM4FPEEntity(1, toArrayList(identifyNoYearPrefix2), identifyNoYearPrefix2Map));

			identifyNoEntities.add(new SM4FPEEntity(2, toArrayList(digitChars), digitCharsMap));

			identifyNoEntities.add(new SM4FPEEntity(3, identifyNoMonthDay, identifyNoMonthDayMap));

			identifyNoEntities.add(new SM4FPEEntity(4, toArrayList(identifyNoCheck), identifyNoCheckMap));

		} catch (RuntimeException e) {
			throw e;
		}

	}

	@Override
	public String encryptEcb(String hexKey, String plain) throws Exception {
		return encrypt(hexKey, plain, identifyNoEntities);
	}

	@Override
	public String decryptEcb(String hexKey, String input) throws Exception {
		return decrypt(hexKey, input, identifyNoEntities);
	}

	@Override
	public int initTypes(String input, int mode, SegmentType[] types, ArrayList<SM4FPEEntity> entities) throws Exception {

		// Fills types with one segment per field and returns how many were filled. types must
		// already hold enough non-null elements, because each field is written into an existing
		// element.
		Integer index = 0;
		int typeIndex = 0;
		// 18 characters split as prefix 6, year prefix 2, digits at 8 and 9, month-day 4, digits
		// at 14 to 16 and check 1. That is 6+2+1+1+4+1+1+1+1 = 18 characters over 9 segments.
		if (input.length() == 18) {
			index = (Integer) identifyNoPrefix6Map.get(input.substring(0, 6));
			typeIndex = setTypeIndex(types, typeIndex, index, 0, 6);

			index = (Integer) identifyNoYearPrefix2Map.get(input.substring(6, 8));
			typeIndex = setTypeIndex(types, typeIndex, index, 1, 2);

			index = (Integer) digitCharsMap.get(input.charAt(8));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(9));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) identifyNoMonthDayMap.get(input.substring(10, 14));
			typeIndex = setTypeIndex(types, typeIndex, index, 3, 4);

			index = (Integer) digitCharsMap.get(input.charAt(14));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(15));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(16));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) identifyNoCheckMap.get(input.charAt(17));
			typeIndex = setTypeIndex(types, typeIndex, index, 4, 1);

		} else if (input.length() == 15) {
			index = (Integer) identifyNoPrefix6Map.get(input.substring(0, 6));
			typeIndex = setTypeIndex(types, typeIndex, index, 0, 6);

			index = (Integer) digitCharsMap.get(input.charAt(6));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(7));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) identifyNoMonthDayMap.get(input.substring(8, 12));
			typeIndex = setTypeIndex(types, typeIndex, index, 3, 4);

			index = (Integer) digitCharsMap.get(input.charAt(12));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(13));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

			index = (Integer) digitCharsMap.get(input.charAt(14));
			typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);

		} else {

			// Any other length treats every character as a digit segment, so a 10-character input
			// yields 10 segments.
			for (int i = 0; i < input.length(); i++) {
				index = (Integer) digitCharsMap.get(input.charAt(i));
				typeIndex = setTypeIndex(types, typeIndex, index, 2, 1);
			}
		}

		// Post-increment returns the value before incrementing, so the result is the segment
		// count, for example 9 for 18 characters.
		return typeIndex++;
	}

	private int setTypeIndex(SegmentType[] types, int typeIndex, Integer index, int type, int length) {
		// A value missing from its map is given type 99999 rather than rejected. It keeps its
		// width, so the later segments stay aligned.
		if (index != null) {
			types[typeIndex].type = type;
		} else {// is not in the list
			types[typeIndex].type = 99999;
		}
		types[typeIndex].length = length;
		typeIndex++;
		return typeIndex;
	}

	@Override
	String generateInputRandom(String input) {

		// Picks the 18- or 15-character layout with equal chance. It then appends to the given
		// text a uniformly drawn value for each segment, in the same order that initTypes reads
		// them.
		Random random = new Random();
		if (random.nextBoolean()) {
			input += identifyNoEntities.get(0).getList().get(random.nextInt(identifyNoEntities.get(0).getList().size()));
			input += identifyNoEntities.get(1).getList().get(random.nextInt(identifyNoEntities.get(1).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(3).getList().get(random.nextInt(identifyNoEntities.get(3).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(4).getList().get(random.nextInt(identifyNoEntities.get(4).getList().size()));
		} else {
			input += identifyNoEntities.get(0).getList().get(random.nextInt(identifyNoEntities.get(0).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(3).getList().get(random.nextInt(identifyNoEntities.get(3).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
			input += identifyNoEntities.get(2).getList().get(random.nextInt(identifyNoEntities.get(2).getList().size()));
		}

		return input;
	}

	/**
	 * check identify no
	 */
	public static boolean isIdentifyNo(String idno) {

		boolean result = false;
		if (idno == null) {
			System.out.println("dd");
			return result;
		}
		// Trimming keeps surrounding spaces from affecting the length test.
		idno = idno.trim();

		if (idno.length() == 18) {
			// Uppercasing lets a lowercase x pass the pattern, whose last position accepts only a
			// digit or X.
			idno = idno.toUpperCase();
			if (null == identifyNoPattern) {
				identifyNoPattern = Pattern.compile("[0-9]{17}[0-9X]");
			}

			if (identifyNoPattern.matcher(idno).matches()) {
				if (checkIdentifyNoFirstSix(idno) && checkIdentifyNoDate(idno.substring(6, 14))) {
					result = true;
				}
			}
		} else if (idno.length() == 15) {
			// Fifteen-character numbers carry a two-digit year, so the date is checked with 19
			// prepended; for example, 850615 becomes 19850615.
			Pattern identifyNoPattern15 = Pattern.compile("[0-9]{15}");
			if (identifyNoPattern15.matcher(idno).matches()) {
				if (checkIdentifyNoFirstSix(idno) && checkIdentifyNoDate("19" + idno.substring(6, 12))) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * check identify no first six
	 */
	public static boolean checkIdentifyNoFirstSix(String idno) {
		boolean result = false;

		// Requires at least six characters; the callers in this class pass only 15- or
		// 18-character strings.
		if (identifyNoPrefix6Map.get(idno.substring(0, 6)) != null) {
			result = true;
		}

		return result;
	}

	/**
	 * check identify date
	 */
	public static synchronized boolean checkIdentifyNoDate(String datestr) {
		boolean result = false;

		if (null == identifyNoDateFormat) {
			identifyNoDateFormat = new SimpleDateFormat("yyyyMMdd");
			// Lenient parsing rolls out-of-range months and days over instead of failing, so the
			// month and day are looked up in the month-day list below: 19991332 fails, while 0229
			// passes in any year, as the encryption gives it.
			identifyNoDateFormat.setLenient(true);
		}

		try {
			identifyNoDateFormat.parse(datestr);
			// Years before 1800 fail even when parsing succeeds, for example 17991231. parse
			// throws ParseException for text it cannot read; the message is printed and the result
			// is false.
			int year = Integer.parseInt(datestr.substring(0, 4));

			if (year >= 1800 && identifyNoMonthDayMap.containsKey(datestr.substring(4))) {
				result = true;
			}

		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}

		return result;

	}

	public static boolean check(String input) {
		return isIdentifyNo(input);
	}

	/**
	 * Returns the shared static list itself, so any change a caller makes to it affects every
	 * later encryption.
	 */
	public static ArrayList<SM4FPEEntity> getSm4FPEEntities() {
		return identifyNoEntities;
	}

}
