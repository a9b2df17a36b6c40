/*
 * Orders countries by section letter: "@" comes first, "#" comes last and other letters follow
 * string order. For example, "A" sorts before "#" and "@" sorts before "A".
 */
package com.simple.tok.utils.country;

import java.util.Comparator;

/**
 *
 * 按A-Z排序
 */
public class CountrySortComparator implements Comparator<SortedCountry> {

    @Override
    public int compare(SortedCountry o1, SortedCountry o2) {
    	if (o1.sectionLetter.equals(o2.sectionLetter)) {
            return 0;
        } else if (o1.sectionLetter.equals("@") || o2.sectionLetter.equals("#")) {
            return -1;
        } else if (o1.sectionLetter.equals("#") || o2.sectionLetter.equals("@")) {
            return 1;
        } else {
        	return o1.sectionLetter.compareTo(o2.sectionLetter);
        }
    }
    
}
