/*
 * Orders herb entries by their pinyin strings, for sorting the herb list alphabetically.
 */
package com.lanrinex.reborn.ui.sortedListview;

import com.lanrinex.reborn.entity.HerbEntity;

import java.util.Comparator;

public class HerbPinYinComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be HerbEntity instances with non-null pinyin; String.compareTo
		// compares UTF-16 code units, so "Z" sorts before "a".
		String str1 = ((HerbEntity)o1).getPinYin();
		String str2 = ((HerbEntity)o2).getPinYin();
		return str1.compareTo(str2);
	}

}
