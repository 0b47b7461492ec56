// Stand-in for the SurveyMonkey SDK: opening a survey starts the plain survey screen SurveyActivity.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class SurveyMonkey {

    /**
     * Opens survey surveyHash for the activity's result requestCode. customVariables would go with
     * the answers; the stand-in screen sends none.
     */
    public void a(Activity activity, int requestCode, String surveyHash, JSONObject customVariables) {
        Intent intent = new Intent(activity, SurveyActivity.class).putExtra(SurveyActivity.EXTRA_SURVEY_HASH, surveyHash);
        activity.startActivityForResult(intent, requestCode);
    }
}
