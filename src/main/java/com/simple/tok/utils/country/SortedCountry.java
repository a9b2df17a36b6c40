/*
 * Country record extended with extra search text and the section letter used for grouping and
 * sorting.
 */
package com.simple.tok.utils.country;

public class SortedCountry extends Country2 {

    public CountryExtra extra = new CountryExtra();
    public String sectionLetter;
    
	public SortedCountry(String name, String number, String countrySortKey) {
		super(name, number, countrySortKey);
	}

    
}
