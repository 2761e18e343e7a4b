/*
 * Private static converters between string or object lists and arrays. The list-to-array helpers
 * size the new array from the list, toArrayList copies into a growable list, and asList returns a
 * fixed-size view backed by the array.
 */
package com.quaroza.baselib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionConverter {

    private static Object[] toStringArray(List<String> list) {

        return list.toArray(new String[list.size()]);

    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ArrayList<String> toArrayList(String[] srcArray) {

        List srcList = Arrays.asList(srcArray);

        return new ArrayList<String>(srcList);

    }

    private static Object[] toArray(List<?> list) {

        return list.toArray();

    }

    private static List<? extends Object> asList(Object[] srcArray) {
        return Arrays.asList(srcArray);
    }
}
