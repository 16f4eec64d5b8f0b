/*
 * Orders Station objects by the rule named in sortKey: ascending distance or score, or descending
 * usable counts for the fast and slow keys. An empty or unrecognised key makes every pair compare
 * equal, so a stable sort keeps the input order.
 */
package com.miroren.charge.app.utils.comparators;

import android.text.TextUtils;

import com.miroren.charge.app.mvp.http.entities.Station;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ComparatorStation implements Comparator<Object> {
    Collator collator;
    private String sortKey = "";

    public ComparatorStation(String sortKey) {
        collator = Collator.getInstance(Locale.US);
        this.sortKey = sortKey;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        if (!TextUtils.isEmpty(sortKey)) {
            if ("by_distance".equals(sortKey)) {
                    // Each distance is cast to int before the subtraction, so only the integer
                    // parts are compared.
                    return (int) ((Station) lhs).getDistance() - (int) ((Station) rhs).getDistance();
            } else if ("by_grade".equals(sortKey)) {
                return ((Station) lhs).getScore() - ((Station) rhs).getScore();
            } else if ("by_fast".equals(sortKey)) {
                int lhsNum = ((Station) lhs).getUsable_dc_num();
                int rhsNum = ((Station) rhs).getUsable_dc_num();
                // The operands are reversed so the station with more usable points comes first;
                // for example 5 against 2 gives -3, placing the 5 ahead.
                return rhsNum - lhsNum;
            } else if ("by_slow".equals(sortKey)) {
                int lhsNum = ((Station) lhs).getUsable_ac_num();
                int rhsNum = ((Station) rhs).getUsable_ac_num();
                return rhsNum - lhsNum;
            }
        }
        return 0;
    }

}
