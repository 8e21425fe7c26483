// Stands in for the platform's string helper.
package com.ds.common.util;

import java.util.Arrays;
import java.util.regex.Pattern;

public class StringUtility {
    // Splits at each separator and drops empty parts; null gives an empty array.
    public static String[] split(String value, String separator) {
        return value == null ? new String[0] : Arrays.stream(value.split(Pattern.quote(separator))).filter(part -> !part.isEmpty()).toArray(String[]::new);
    }
}
