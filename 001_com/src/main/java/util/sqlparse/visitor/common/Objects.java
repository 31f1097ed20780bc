package util.sqlparse.visitor.common;

/**
 * The equality and hash helpers of java.util.Objects, under the name the parser code imports.
 */
public class Objects {

	public static boolean equals(Object a, Object b) {
		return java.util.Objects.equals(a, b);
	}

	public static int hash(Object... values) {
		return java.util.Objects.hash(values);
	}

	public static boolean nonNull(Object obj) {
		return obj != null;
	}
}
