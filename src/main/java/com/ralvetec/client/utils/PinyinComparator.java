/*
 * Orders FundInfo objects by their sort-letter strings, putting "@" entries first, "#" entries
 * last and the rest in plain string order.
 */
package com.ralvetec.client.utils;

import com.ralvetec.client.model.FundInfo;

import java.util.Comparator;

/**
 * 对基金按照拼音排序，"@"排在最前，"#"排在最后
 */
public class PinyinComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		
		// The casts are unchecked, so any argument that is not a FundInfo throws
		// ClassCastException.
		FundInfo fundInfo1 = (FundInfo) o1;
		FundInfo fundInfo2 = (FundInfo) o2;
		
			// "@" always sorts first and "#" always last; two entries with the same marker are equal.
			if (fundInfo1.getSortLetters().equals(fundInfo2.getSortLetters())) {
					return 0;
			} else if (fundInfo1.getSortLetters().equals("@") || fundInfo2.getSortLetters().equals("#")) {
					return -1;
			} else if (fundInfo1.getSortLetters().equals("#")
						|| fundInfo2.getSortLetters().equals("@")) {
					return 1;
			} else {
					// String.compareTo is case-sensitive, so "B" sorts before "a".
					return fundInfo1.getSortLetters().compareTo(fundInfo2.getSortLetters());
			}
	}
}
