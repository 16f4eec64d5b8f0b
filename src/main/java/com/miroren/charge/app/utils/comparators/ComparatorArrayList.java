/*
 * Orders lists by their element count, so an ascending sort puts shorter lists first; each
 * argument is cast to ArrayList.
 */
package com.miroren.charge.app.utils.comparators;

import java.util.ArrayList;
import java.util.Comparator;

public class ComparatorArrayList implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        ArrayList arrayList1 = (ArrayList) o1;
        ArrayList arrayList2 = (ArrayList) o2;
        return arrayList1.size() - arrayList2.size();
    }
}
