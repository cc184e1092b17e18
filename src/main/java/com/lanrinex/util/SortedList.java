package com.lanrinex.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A list kept in the natural order of its elements; an element goes after those equal to it.
 */
public class SortedList<T extends Comparable<? super T>> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(T element) {
		int i = Collections.binarySearch(this, element);
		if (i < 0) {
			i = -i - 1;
		} else {
			while (i < size() && get(i).compareTo(element) == 0) {
				i++;
			}
		}
		super.add(i, element);
		return true;
	}

	public boolean addAll(SortedList<T> list) {
		for (T element : list) {
			add(element);
		}
		return !list.isEmpty();
	}
}
