/*
 * Callback contract that receives the response option a clicked survey button carries.
 */
package com.selvarex.addisplay.survey.view;

public interface ResponseOptionListener {

    void onOptionSelected(String option);

}
