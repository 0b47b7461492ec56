/*
 * Image button for one survey answer that darkens while pressed and, on click, hands its stored
 * response option string to a registered listener. Both setListener and setResponseOption are
 * expected to be called before the first click.
 */
package com.selvarex.addisplay.survey.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SurveyResponseImageButton extends AppCompatImageButton {

    private String responseOption;
    private ResponseOptionListener listener;

    public SurveyResponseImageButton(Context context) {
        super(context);
    }

    public SurveyResponseImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyResponseImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super first keeps the base class's click handling, which ends in performClick on
        // release.
        super.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Tints the image with translucent black while the finger is down.
                setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                clearColorFilter();
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                invalidate();
                break;

            // Moves and other actions report false even though super has already handled them.
            default:
                return false;
        }

        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();

        // A listener must be set before any click reaches here.
        listener.onOptionSelected(responseOption);

        return true;
    }

    public void setListener(ResponseOptionListener listener) {
        this.listener = listener;
    }

    public void setResponseOption(String responseOption) {
        this.responseOption = responseOption;
    }
}
