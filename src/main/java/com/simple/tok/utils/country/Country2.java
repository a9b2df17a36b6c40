/*
 * Plain country record holding a name, a dial code and a sort key, plus a search-ready copy of the
 * dial code.
 */
package com.simple.tok.utils.country;

import android.graphics.drawable.Drawable;


public class Country2 {
	public String countryName;
	
	public String countryNumber;
	public String normalizedNumber;
	
	public String countrySortKey;
	
	public Drawable flag;
	
	public Country2(String countryName, String countryNumber, String countrySortKey) {
		this.countryName = countryName;
		this.countryNumber = countryNumber;
		this.countrySortKey = countrySortKey;
		//remove - and space
		if (countryNumber != null) {
			// Strips dashes and whitespace, e.g. "+1-264" becomes "+1264"; a null number leaves
			// normalizedNumber null.
			this.normalizedNumber = countryNumber.replaceAll("\\-|\\s", "");
		}
	}
	
	
	
	
}
