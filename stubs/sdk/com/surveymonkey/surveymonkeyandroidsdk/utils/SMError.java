// Stand-in for the SurveyMonkey SDK's SMError: the error a survey screen returns, with its code in a.
package com.surveymonkey.surveymonkeyandroidsdk.utils;

import java.io.Serializable;

public class SMError implements Serializable {

    /** The error code: one of the ErrorType codes l. */
    public final int a;

    public SMError(int a) {
        this.a = a;
    }

    public enum ErrorType {
        ERROR_CODE_USER_CANCELED(1);

        /** The error code. */
        public final int l;

        ErrorType(int l) {
            this.l = l;
        }
    }
}
