/*
 * Derives index letters from names or sort keys, and filters a country list by typed text against
 * either dial codes or name-like fields.
 */
package com.simple.tok.utils.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySearcher {
	
	PinyinHelper pinyinHelper = PinyinHelper.getInstance();
	
	String chineseRegex = "[\\u4E00-\\u9FA5]+";
	
	/**
	 * Converts the name to pinyin and keeps its first character uppercased; null names and
	 * anything that is not A to Z fall into the "#" group.
	 */
	public String getFirstLetter(String name) {
		if (name == null) {
			return "#";
		}
		
		String first = pinyinHelper.toPinyin(name).substring(0, 1).toUpperCase(Locale.CHINESE);
		
		if (first.matches("[A-Z]")) {
			return first.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
	}
	
	/**
	 * A null or blank key gives null; otherwise the first trimmed character decides, e.g. " china"
	 * gives "C" and "1x" gives "#".
	 */
	public String getLetterFromSortKey(String sortKey) {
		if (sortKey == null
				|| "".equals(sortKey.trim())) {
			return null;
		}
		
		String first = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
		if (first.matches("[A-Z]")) {
			return first.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
	}
	

    /**
     * 按条件搜索出所需要的列表集合，给ListView更新数据用，其实不是过滤。。。
     */
    public List<SortedCountry> searchCountries(String text, List<SortedCountry> countries) {
        List<SortedCountry> filterList = new ArrayList<>();// 保存过滤后的数据

        // Text starting with a digit, '+' or '/' is treated as a number search.
        if (text.matches("^([0-9]|[/+]).*")) {//数字搜索
        	// Dashes and spaces are removed so the text can match normalizedNumber, e.g. "+1 264"
        	// finds "+1264".
        	String number = text.replaceAll("\\-|\\s", "");
        	
        	for (SortedCountry country : countries) {
        		if (country.countryName == null || country.countryName == null) {
					continue;
				}
        		
				if (country.normalizedNumber.contains(number)//区号
						|| country.countryName.contains(text)) {//国家名称
                    // The membership check keeps each country once while keeping the input order.
                    if (!filterList.contains(country)) {
                        filterList.add(country);
                    }
                }
			}
        	
		} else {//姓名搜索
        	// Name search ignores case and matches the name, the sort key with spaces removed, the
        	// pinyin or the English name. Empty text matches every country that has both a name
        	// and a number.
        	for (SortedCountry countryInfo : countries) {
				
        		if (countryInfo.countryNumber == null
						|| countryInfo.countryName == null)
					continue;

				String name = countryInfo.countryName;
				if (name != null) {
					if (name.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
							|| countryInfo.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE))
							|| countryInfo.extra.pinyin.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
							|| countryInfo.extra.englishName.toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
							) {
						if (!filterList.contains(countryInfo)) {
							filterList.add(countryInfo);
						}
					}
				}
			}
		}
        return filterList;
    }
}
