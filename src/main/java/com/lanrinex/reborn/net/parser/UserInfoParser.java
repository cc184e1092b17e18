/*
 * Reads JSON replies of the form {"result":{"value":{...}}} and copies their fields into the
 * shared TApplication.userInfo object. parseCommonInfo needs VIP, pname and treatmentStage and
 * treats portraitUrl as optional, while parsePatientInfo copies only the keys that are present.
 * Any JSONException is printed and swallowed, so fields set before the failing key keep their new
 * values. Both methods write pName and the VIP level, so the call that runs last wins.
 */
package com.lanrinex.reborn.net.parser;

import com.lanrinex.reborn.TApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {
	public static void parseCommonInfo(String jsonString) {
		JSONObject raw;
		try {
			raw = new JSONObject(jsonString);
			JSONObject result = raw.getJSONObject("result");
			JSONObject value = result.getJSONObject("value");
			// getInt throws if VIP is absent, which skips every later field in this method.
			TApplication.userInfo.setVip(value.getInt("VIP"));
			if (value.has("portraitUrl")) {
				TApplication.userInfo.setPortraitUrl(value
						.getString("portraitUrl"));
			}
			// pname is required here: a missing key throws after VIP and the portrait were already
			// stored.
			TApplication.userInfo.setpName(value.getString("pname"));
			TApplication.userInfo.setTreatmentStage(value
					.getString("treatmentStage"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static void parsePatientInfo(String jsonString) {
		JSONObject raw;
		try {
			raw = new JSONObject(jsonString);
			JSONObject result = raw.getJSONObject("result");
			JSONObject value = result.getJSONObject("value");
			if (value.has("medicalRecord")) {
				JSONObject medicalRecord = value.getJSONObject("medicalRecord");
				if (medicalRecord.has("mrUid"))
					TApplication.userInfo.setMrUid(medicalRecord
							.getLong("mrUid"));
				if (medicalRecord.has("mrHeight"))
					TApplication.userInfo.setHeight(medicalRecord
							.getDouble("mrHeight") + "");
				if (medicalRecord.has("bloodType"))
					TApplication.userInfo.setBloodType(medicalRecord
							.getString("bloodType"));
				if (medicalRecord.has("diabetesType"))
					TApplication.userInfo.setDiabetesType(medicalRecord
							.getString("diabetesType"));
				if (medicalRecord.has("diabetesYears"))
					TApplication.userInfo.setDiabetesYears(medicalRecord
							.getDouble("diabetesYears"));
				if (medicalRecord.has("allergy"))
					TApplication.userInfo.setAllergy(medicalRecord
							.getString("allergy"));
				if (medicalRecord.has("infectiousDiseases"))
					TApplication.userInfo.setInfectiousDiseases(medicalRecord
							.getString("infectiousDiseases"));
				if (medicalRecord.has("gender"))
					TApplication.userInfo.setGender(medicalRecord
							.getString("gender"));
				if (medicalRecord.has("pname"))
					TApplication.userInfo.setpName(medicalRecord
							.getString("pname"));
				if (medicalRecord.has("birthday"))
					TApplication.userInfo.setBirthday(medicalRecord
							.getString("birthday"));
				// This key is lower-case "vip", unlike "VIP" in parseCommonInfo.
				if (medicalRecord.has("vip"))
					TApplication.userInfo.setVip(medicalRecord.getInt("vip"));
			}
			// Here treatmentStage is a nested object of stage timestamps, not the string that
			// parseCommonInfo reads under the same key.
			if (value.has("treatmentStage")) {
				JSONObject treatmentage = value
						.getJSONObject("treatmentStage");
				// Each stage time is stored as a long, and any key that is absent leaves the
				// earlier value in userInfo unchanged.
				if (treatmentage.has("treatmentStart"))
					TApplication.userInfo
							.setTreatmentStart(treatmentage
									.getLong("treatmentStart"));
				if (treatmentage.has("rehabStart"))
					TApplication.userInfo.setRehabStart(treatmentage
							.getLong("rehabStart"));
				if (treatmentage.has("monitorStart"))
					TApplication.userInfo.setMonitorStart(treatmentage
							.getLong("monitorStart"));
				if (treatmentage.has("recoverStart"))
					TApplication.userInfo.setRecoverStart(treatmentage
							.getLong("recoverStart"));
				if (treatmentage.has("recoverEnd"))
					TApplication.userInfo.setRecoverEnd(treatmentage
							.getLong("recoverEnd"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
