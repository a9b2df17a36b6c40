/*
 * Holds one product's details parsed from a JSON string; the single-argument constructor tags the
 * item as "inapp". Missing keys become empty strings through optString, while malformed JSON makes
 * the constructor throw JSONException.
 */
package com.simple.tok.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    String itemType;
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;


    public ProductDetails(String s) throws JSONException {
        this("inapp", s);
    }


    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }


    @Override
    public String toString() {
        // Prints the raw JSON string, not the parsed fields.
        return "SkuDetails:" + json;
    }

    public ProductDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }


}
