/*
 * toList drains the sequence once into an ArrayList, then picks the result by size: 0 gives the
 * shared EmptyItemList, 1 gives AppUtils.listOfOne of that element, and 2 or more returns the
 * filled ArrayList itself.
 */
package util.collect;

import collection.EmptyItemList;

import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterablesKt extends MapsKt {
    public static final List toList(ItemSequence iterable) {
        ArrayList destination = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            destination.add(element);
        }

        int size = destination.size();
        return (size == 0) ? EmptyItemList.INSTANCE : (size != 1) ? destination : AppUtils.listOfOne(destination.get(0));
    }
}
