/*
 * Delivers the Country list in one call, with no error method.
 */
package com.simple.tok.clan;

import com.simple.tok.bean.Country;

import java.util.List;

public interface CountryListCallback {
    void onCountryList(List<Country> countries);
}
