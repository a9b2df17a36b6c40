/*
 * Looks up a country's dial code by exact name in a string array resource whose entries have the
 * form name*code.
 */
package com.simple.tok.utils.country;

import android.util.Log;

import com.simple.tok.R;
import com.simple.tok.utils.ViewUtils;

public class CountryCodeLookup{

	/**
	 * @param country 待查询的国家名
	 * @return 如果找到返回区号(+8一类的), 找不到返回+966
	 */
	public String getDialCode(String country){
		
		String [] countryInfos = ViewUtils.getResources2().getStringArray(R.array.country_code_list);
		
		for (String info : countryInfos) {//单条信息
			// Every entry must contain '*', or data[1] throws; the stored name is trimmed before
			// comparing but the queried name is not.
			String[] data = info.split("\\*");
			String name = data[0];  //国家名称
			String code = data[1];  //国家区号
			
			if(name.trim().equals(country)){//交叉对比，找到就返回区号吧
				Log.i("tag", "返回的国家名称-->"+name+"--区号--》"+code);
				return code;
			}
		}
		//完全找不到,返回默认的
		return "+966";
	}

	private void prepare() {
		
	}
	
	
}
