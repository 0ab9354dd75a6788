/*
 * Parses a purchase request's JSON into its item part and its role part. The role object is handed
 * to RoleInfo.parse, and the key names come from UserSystemConfig.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as native code asks for it: the item and the role that buys it. Both, the amount and
 * the order id are required.
 */
public class ProductInfo implements UserSystemConfig {

	public static class ItemInfo {
		public int amount;
		public String orderID;
	}

	public ItemInfo itemInfo;
	public RoleInfo roleInfo;

	public static ProductInfo parse(String productJSON) throws JSONException {
		JSONObject json = new JSONObject(productJSON);
		// getJSONObject throws when the item object is absent. For example, {"roleinfo":{}} fails
		// here before any role is read.
		JSONObject item = json.getJSONObject(KEY_ITEM_INFO);
		ProductInfo productInfo = new ProductInfo();
		productInfo.itemInfo = new ItemInfo();
		// getInt also accepts a numeric string. With {"amount":6,"orderid":"o77"} this gives
		// amount 6 and order id "o77".
		productInfo.itemInfo.amount = item.getInt(KEY_AMOUNT);
		productInfo.itemInfo.orderID = item.getString(KEY_ORDER_ID);
		// The role object is turned back into text because RoleInfo.parse takes a string. Missing
		// role keys then default instead of failing the purchase.
		productInfo.roleInfo = RoleInfo.parse(json.getJSONObject(KEY_ROLE_INFO).toString());
		return productInfo;
	}
}
