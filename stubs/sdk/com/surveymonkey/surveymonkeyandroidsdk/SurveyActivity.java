// Stand-in for the SurveyMonkey SDK's survey screen, which SurveyMonkey.a starts for the caller's
// result: it fetches and sends nothing, and shows the survey's hash with two buttons, Done (RESULT_OK)
// and Cancel (RESULT_CANCELED with an SMError of code ERROR_CODE_USER_CANCELED in the "smError"
// extra; Back does the same).
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

public class SurveyActivity extends Activity {

    /** The extra that carries the survey's hash. */
    static final String EXTRA_SURVEY_HASH = "surveyHash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hash = new TextView(this);
        hash.setText(getIntent().getStringExtra(EXTRA_SURVEY_HASH));
        layout.addView(hash);
        layout.addView(button("Done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        }));
        layout.addView(button("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        setContentView(layout);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The user left the survey unanswered. */
    @Override
    public void onBackPressed() {
        SMError canceled = new SMError(SMError.ErrorType.ERROR_CODE_USER_CANCELED.l);
        setResult(RESULT_CANCELED, new Intent().putExtra("smError", canceled));
        finish();
    }
}
