package util;

import java.util.List;

/**
 * Joins strings with a separator.
 */
public class StringJoin {

    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }
}
