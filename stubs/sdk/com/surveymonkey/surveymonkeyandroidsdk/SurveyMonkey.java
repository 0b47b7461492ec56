// Stand-in for the SurveyMonkey SDK: opening a survey starts nothing (no survey screen, no result).
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;

import org.json.JSONObject;

public class SurveyMonkey {

    /** Would open survey surveyHash for the activity's result requestCode, with customVariables; starts nothing. */
    public void a(Activity activity, int requestCode, String surveyHash, JSONObject customVariables) {
    }
}
