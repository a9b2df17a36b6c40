/*
 * Extra search text per country, with each field defaulting to an empty string.
 */
package com.simple.tok.utils.country;

public class CountryExtra {
	public String pinyin = "";
	
	public String englishName = "";
	
	public String abbreviation = "";
}
