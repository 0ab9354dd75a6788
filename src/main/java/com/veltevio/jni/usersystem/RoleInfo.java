/*
 * Builds a RoleInfo from JSON with lenient opt getters, so only text that is not a JSON object
 * throws. The key names come from UserSystemConfig.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A role as native code reports it. A key the JSON lacks leaves its field empty or 0.
 */
public class RoleInfo implements UserSystemConfig {
	public String roleID;
	public String roleName;
	public int roleLevel;
	public int serverID;
	public int zoneID;
	public String zoneName;
	public String token;

	public static RoleInfo parse(String roleJSON) throws JSONException {
		// This is the only line that can throw. Every read below falls back to a default instead.
		JSONObject json = new JSONObject(roleJSON);
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.roleID = json.optString(KEY_ROLE_ID);
		roleInfo.roleName = json.optString(KEY_ROLE_NAME);
		// optInt turns a numeric string such as "12" into 12. It gives 0 for a missing key or a
		// value that cannot be read as a number.
		roleInfo.roleLevel = json.optInt(KEY_ROLE_LEVEL);
		roleInfo.serverID = json.optInt(KEY_SERVER_ID);
		roleInfo.zoneID = json.optInt(KEY_ZONE_ID);
		roleInfo.zoneName = json.optString(KEY_ZONE_NAME);
		roleInfo.token = json.optString(KEY_TOKEN_KEY);
		return roleInfo;
	}
}
