/*
 * Value object for the survey endpoint's JSON, read through getters. Gson fills each field from
 * its snake_case key, and toString prints all four for logging.
 */
package ph.com.calmebex.netphone.source.survey.model;

import com.google.gson.annotations.SerializedName;

public class SurveyConfig {

    /**
     * Dates stay as the raw strings from the JSON; a key missing from the response leaves its
     * field null.
     */
    @SerializedName(value = "start_date")
    protected String startDate;

    @SerializedName(value = "end_date")
    protected String endDate;

    @SerializedName(value = "banner_url")
    protected String bannerUrl;

    @SerializedName(value = "survey_hash")
    protected String surveyHash;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getSurveyHash() {
        return surveyHash;
    }

    @Override
    public String toString() {
        return "SurveyConfig{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", surveyHash='" + surveyHash + '\'' +
                '}';
    }
}
