/*
 * Thins a list down to about a target size by sampling it at even intervals and keeping the last
 * element.
 */
package com.melnevel.globalapp.common;

import java.util.ArrayList;
import java.util.List;

public class Compressor<T> {

    public List<T> getCompressed(List<T> source, int targetSize) {
        // Lists already small enough come back as the same instance, not a copy.
        if (source.size() <= targetSize) return source;
        List<T> result = new ArrayList<>();
        double ratio = (double) source.size() / targetSize;
        List<Integer> oper = new ArrayList<>();
        boolean isneedAddLast = false;

        // Samples every ratio-th position. Example: 10 items with target 4 give ratio 2.5, so
        // indices 0, 2, 5 and 7 are kept.
        for (double i = 0; i < source.size(); i += ratio) {
            int iIndex = (int) i;
            if (oper.contains(iIndex)) continue;
            result.add(source.get(iIndex));
            oper.add(iIndex);
            isneedAddLast = iIndex == source.size() - 1;
        }

        // Adds the final element when the sampling missed it. In the example that adds index 9, so
        // the result has 5 items, one over the target.
        if (!isneedAddLast) {
            result.add(source.get(source.size() - 1));
        }
        return result;
    }
}
