/*
 * A scrolling promo registration form that turns user input into RxJava streams for a presenter
 * and shows whatever state the presenter sends back. On construction it inflates its layout, binds
 * its views, creates one PublishSubject per kind of event, and wires text watchers, click
 * listeners and focus listeners that feed those subjects. Each view creates its own presenter,
 * which is attached only while the view is in a window. The presenter subscribes through the
 * getter methods and calls the setter and dialog methods to show errors, dropdown lists, prefilled
 * values and results. All four result dialogs report their dismissal on one shared subject.
 */
package ph.com.calmebex.netphone.main.promoregister;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;
import ph.com.calmebex.netphone.main.dialog.RaffleEntriesEarnedDialog;
import ph.com.calmebex.netphone.main.promoregister.custom.AfterTextChangedWatcher;
import ph.com.calmebex.netphone.main.promoregister.custom.CustomEditText;
import ph.com.calmebex.netphone.main.promoregister.custom.DatePickerSpinnerDialog;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterContainer;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterPresenter;
import ph.com.calmebex.netphone.main.promoregister.interfaces.IPromoRegisterView;
import ph.com.calmebex.netphone.main.promoregister.model.DisplayRegistration;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoAutoCompleteField;

public class PromoRegisterView extends NestedScrollView implements IPromoRegisterView {

    @BindView(R.id.promo_registration_header_text)
    TextView headerText;

    @BindView(R.id.promo_registration_name_field)
    CustomEditText nameEditText;

    @BindView(R.id.promo_registration_birth_date_field)
    TextView birthdateEditText;

    @BindView(R.id.promo_registration_birth_date_error)
    TextView birthdateEditTextError;

    @BindView(R.id.promo_registration_street_field)
    CustomEditText streetEditText;

    @BindView(R.id.promo_registration_province_field)
    ProfileInfoAutoCompleteField provinceField;

    @BindView(R.id.promo_registration_city_field)
    ProfileInfoAutoCompleteField cityField;

    @BindView(R.id.promo_registration_mobile_number_field)
    CustomEditText mobileNumberEditText;

    @BindView(R.id.promo_registration_email_address_field)
    CustomEditText emailAddressEditText;

    @BindView(R.id.promo_registration_submit_button)
    Button submitButton;

    @BindView(R.id.promo_registration_how_to_join_text)
    TextView howToJoinTextView;

    /**
     * PublishSubjects do not replay. Events sent before the presenter subscribes, for example
     * while the view is detached, never reach it.
     */
    private PublishSubject<PromoRegistrationRequest> submitSubject;
    private PublishSubject<String> howToJoinSubject;

    private PublishSubject<String> nameEditedSubject;
    private PublishSubject<String> birthdateEditedSubject;
    private PublishSubject<String> addressEditedSubject;
    private PublishSubject<String> provinceSelectedSubject;
    private PublishSubject<String> citySelectedSubject;
    private PublishSubject<String> mobileNumberEditedSubject;
    private PublishSubject<String> emailEditedSubject;
    /**
     * This subject is shared by every result dialog, so subscribers cannot tell which dialog was
     * closed.
     */
    private PublishSubject<Object> resultDialogDismissedSubject;

    @BindView(R.id.promo_registration_loading_view_group)
    ViewGroup loadingViewGroup;

    /**
     * The picker is created once in setUpListeners, and every tap on the birthdate field reopens
     * this same dialog.
     */
    private DatePickerSpinnerDialog birthdatePicker;
    /**
     * Both adapters start with an empty ArrayList. ArrayAdapter's clear and addAll need a
     * modifiable list, so setProvinces and setCities depend on this.
     */
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * The presenter only receives this view in onAttachedToWindow, not when it is created.
     */
    private IPromoRegisterPresenter presenter;

    public PromoRegisterView(Context context) {
        super(context);
        init();
    }

    public PromoRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromoRegisterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order of these steps matters. The layout must be inflated before binding can find views,
     * binding must happen before setUpListeners reads the fields, and the subjects must exist
     * before any listener can call onNext.
     */
    private void init() {
        presenter = new PromoRegisterPresenter();
        inflate(getContext(), R.layout.promo_registration_view, this);
        ButterKnife.bind(this);
        createSubjects();
        setUpListeners();
    }

    /**
     * Resolves a string resource through this view's context. The dialog methods use it for their
     * texts.
     */
    private String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    private void createSubjects() {
        submitSubject = PublishSubject.create();
        howToJoinSubject = PublishSubject.create();

        nameEditedSubject = PublishSubject.create();
        birthdateEditedSubject = PublishSubject.create();
        addressEditedSubject = PublishSubject.create();
        provinceSelectedSubject = PublishSubject.create();
        citySelectedSubject = PublishSubject.create();
        mobileNumberEditedSubject = PublishSubject.create();
        emailEditedSubject = PublishSubject.create();
        resultDialogDismissedSubject = PublishSubject.create();
    }

    private void setUpListeners() {
        // The input types are set on the inner editText of each CustomEditText. The mobile field
        // gets a phone keypad, and the email field gets the email-address keyboard variation.
        mobileNumberEditText.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        emailAddressEditText.editText.setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

        // Each watcher forwards the full current text after every change. This includes
        // programmatic setText calls, such as those in setPromoRegistration and setCity, so
        // prefilled values also arrive as edits.
        nameEditText.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                nameEditedSubject.onNext(s.toString());
            }
        });

        streetEditText.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                addressEditedSubject.onNext(s.toString());
            }
        });

        mobileNumberEditText.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mobileNumberEditedSubject.onNext(s.toString());
            }
        });

        emailAddressEditText.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                emailEditedSubject.onNext(s.toString());
            }
        });

        // The request is built from the text of every field at the moment of the click, in the
        // order name, birthdate, street, city, province, mobile, email. No checks run here, so
        // empty fields are submitted as empty strings.
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PromoRegistrationRequest registration = new PromoRegistrationRequest(nameEditText.editText.getText().toString(),
                                                                                     birthdateEditText.getText().toString(),
                                                                                     streetEditText.editText.getText().toString(),
                                                                                     cityField.editText.getText().toString(),
                                                                                     provinceField.editText.getText().toString(),
                                                                                     mobileNumberEditText.editText.getText().toString(),
                                                                                     emailAddressEditText.editText.getText().toString());
                submitSubject.onNext(registration);
            }
        });

        howToJoinTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emits a constant string. Only the fact that the text was clicked is passed on.
                howToJoinSubject.onNext("banana");
            }
        });

        provinceAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        cityAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());

        provinceField.setAdapter(provinceAdapter);
        cityField.setAdapter(cityAdapter);

        // Showing the dropdown on focus lists every entry before the user types anything.
        provinceField.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    provinceField.editText.showDropDown();
                }
            }
        });

        cityField.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cityField.editText.showDropDown();
                }
            }
        });

        // These watchers fire for typed text and also for picks from the dropdown, because
        // choosing an entry sets the field's text.
        provinceField.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                provinceSelectedSubject.onNext(s.toString());
            }
        });

        cityField.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                citySelectedSubject.onNext(s.toString());
            }
        });

        // City starts disabled. setCities or setCityEnabled(true) later enables it.
        cityField.setEnabled(false);

        // Calendar.getInstance starts at the current moment, and only year, month and day are
        // replaced, so the time of day still comes from the current time before formatting. The
        // field is updated even if formatting returns null, but the subject only receives non-null
        // text, because RxJava 2 subjects reject null in onNext.
        birthdatePicker = new DatePickerSpinnerDialog(getContext(), new
            DatePickerSpinnerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(DialogInterface dialog, int year, int month, int day) {
                    Calendar c = Calendar.getInstance();
                    c.set(year, month, day);
                    String formatted = DateTimeUtility.formatMillis(c.getTimeInMillis(), DateTimeUtility.usDateFormat);
                    birthdateEditText.setText(formatted);
                    if (formatted != null) {
                        birthdateEditedSubject.onNext(formatted);
                    }
                    // The dialog is dismissed after the field is updated, so the new date is
                    // already showing when the dialog closes.
                    dialog.dismiss();
                }
            });

        birthdateEditText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The picker opens first and is then moved to the date read from the field. If the
                // field is empty or does not split into three parts, the picker keeps the state it
                // had before.
                birthdatePicker.show();
                // The field is prefilled only when its text splits into exactly three parts on
                // "/". For example, "12/05/1990" is read as month 12, day 5, year 1990. Each part
                // must be digits, because Integer.parseInt throws otherwise.
                if (birthdateEditText.getText().length() > 0) {
                    String[] dateParts = birthdateEditText.getText().toString().split("/");
                    if (dateParts.length == 3) {
                        int selectedMonth = Integer.parseInt(dateParts[0]);
                        int selectedDay = Integer.parseInt(dateParts[1]);
                        int selectedYear = Integer.parseInt(dateParts[2]);
                        birthdatePicker.setDate(selectedYear, selectedMonth, selectedDay);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // VISIBLE shows the loading overlay, and hideLoading below uses GONE, which also removes
        // it from layout.
        loadingViewGroup.setVisibility(VISIBLE);
    }

    @Override
    public void setNameErrorVisible(boolean visible) {
        // The custom field draws its own error state, so this method only switches it on or off.
        if (visible) {
            nameEditText.showError();
        }
        else {
            nameEditText.hideError();
        }
    }

    @Override
    public void hideLoading() {
        loadingViewGroup.setVisibility(GONE);
    }

    @Override
    public void setBirthdateErrorVisible(boolean visible) {
        // The birthdate field is a plain TextView with no error support of its own. Its error
        // state is shown by swapping its background and toggling a separate error label.
        setFieldBackground(birthdateEditText, visible);
        birthdateEditTextError.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void showUpdatedDialog() {

        // Three string resources supply the dialog's texts. The button only dismisses the dialog.
        // The dismiss listener emits on the shared subject for every way the dialog can close,
        // including back press.
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                                                       getString(2131820993),
                                                       getString(2131820991),
                                                       getString(2131820992));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resultDialogDismissedSubject.onNext("banana");
            }
        });

        dialog.show();
    }

    @Override
    public void setStreetErrorVisible(boolean visible) {
        if (visible) {
            streetEditText.showError();
        }
        else {
            streetEditText.hideError();
        }

    }

    @Override
    public void showRegisterFailedDialog() {
        // Uses the same pattern as showUpdatedDialog, with a different set of three string
        // resources.
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                                                       getString(2131820985),
                                                       getString(2131820983),
                                                       getString(2131820984));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resultDialogDismissedSubject.onNext("banana");
            }
        });

        dialog.show();
    }

    @Override
    public void setMobileErrorVisible(boolean visible) {
        if (visible) {
            mobileNumberEditText.showError();
        }
        else {
            mobileNumberEditText.hideError();
        }
    }

    @Override
    public void showUpdateFailedDialog() {
        // Uses the same pattern again, with its own three string resources.
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                                                       getString(2131820990),
                                                       getString(2131820988),
                                                       getString(2131820989));
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resultDialogDismissedSubject.onNext("banana");
            }
        });

        dialog.show();
    }

    @Override
    public void setEmailErrorVisible(boolean visible) {
        if (visible) {
            emailAddressEditText.showError();
        }
        else {
            emailAddressEditText.hideError();
        }
    }

    @Override
    public void showRaffleEntriesEarned(int entries) {
        // No button listener is set here. Only the dismissal is passed on, through the shared
        // subject.
        RaffleEntriesEarnedDialog dialog = new RaffleEntriesEarnedDialog(getContext(), entries);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resultDialogDismissedSubject.onNext("banana");
            }
        });
        dialog.show();
    }

    @Override
    public void setCityEnabled(boolean enabled) {
        // This is the only place, besides setCities, that changes whether the city field can be
        // used.
        cityField.setEnabled(enabled);
    }

    @Override
    public void setProvinceErrorVisible(boolean visible) {
        if (visible) {
            provinceField.showError();
        }
        else {
            provinceField.hideError();
        }
    }

    @Override
    public Observable<String> getAddressEditedObservable() {
        return addressEditedSubject;
    }

    @Override
    public Observable<String> getBirthdateEditedObservable() {
        return birthdateEditedSubject;
    }

    @Override
    public Observable<String> getCitySelectedObservable() {
        return citySelectedSubject;
    }

    @Override
    public IPromoRegisterContainer getContainer() {
        // Walks the chain of wrapped contexts until one implements the container interface. For
        // example, with a theme wrapper around an Activity, the wrapper is checked first and then
        // unwrapped to the Activity. An Activity is itself a ContextWrapper, so it is checked
        // before the loop unwraps past it. Returns null if the chain ends at a context that is not
        // a wrapper without a match.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof IPromoRegisterContainer) {
                return (IPromoRegisterContainer) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Observable<String> getEmailAddressEditedObservable() {
        return emailEditedSubject;
    }

    @Override
    public Observable<String> getHowToJoinClickedObservable() {
        return howToJoinSubject;
    }

    @Override
    public Observable<String> getMobileNumberEditedObservable() {
        return mobileNumberEditedSubject;
    }

    @Override
    public Observable<String> getNameEditedObservable() {
        return nameEditedSubject;
    }

    @Override
    public String getProvince() {
        // Returns the text as typed, which may not match any entry in the province list.
        return provinceField.editText.getText().toString();
    }

    @Override
    public Observable<String> getProvinceSelectedObservable() {
        return provinceSelectedSubject;
    }

    @Override
    public PublishSubject<Object> getResultDialogDismissedObservable() {
        // The subject itself is returned rather than an Observable, so callers can also push
        // events into it.
        return resultDialogDismissedSubject;
    }

    @Override
    public Observable<PromoRegistrationRequest> getSubmitButtonClickedObservable() {
        return submitSubject;
    }

    @Override
    public void setCityErrorVisible(boolean visible) {
        if (visible) {
            cityField.showError();
        }
        else {
            cityField.hideError();
        }
    }

    private void setFieldBackground(View view, boolean isError) {
        // Below API 16 setBackground does not exist, so setBackgroundDrawable is used there. The
        // drawable is looked up again on every call.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(isError ? ContextCompat.getDrawable(getContext(), R.drawable.bg_inline_input_error) :
                                       ContextCompat.getDrawable(getContext(), R.drawable.bg_inline_input));
        }
        else {
            view.setBackground(isError ? ContextCompat.getDrawable(getContext(), R.drawable.bg_inline_input_error) :
                               ContextCompat.getDrawable(getContext(), R.drawable.bg_inline_input));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is attached after super and detached after super. Because these follow
        // window attachment, one view can attach and detach the same presenter several times.
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    @Override
    public void setCities(List<String> cities) {
        // The old entries are cleared, the new list is added, and the adapter is refreshed. The
        // city field is then enabled, even when the list is empty.
        cityAdapter.clear();
        cityAdapter.addAll(cities);
        cityAdapter.notifyDataSetChanged();
        cityField.setEnabled(true);
    }

    @Override
    public void setCity(String city) {
        // setText fires the city watcher, so citySelectedSubject emits this value.
        cityField.editText.setText(city);
    }

    @Override
    public void setHeaderText(String headerText) {
        this.headerText.setText(headerText);
    }

    @Override
    public void setPromoRegistration(DisplayRegistration registration) {
        // Only non-empty values replace the field contents, so a null or empty value leaves the
        // current text in place. Each setText on an editable field fires its watcher and subject.
        // The birthdate TextView has no text watcher, so prefilling it does not emit a birthdate
        // edit. Province is filled before city, so its subject emits first.
        if (!TextUtils.isEmpty(registration.getName())) {
            nameEditText.editText.setText(registration.getName());
        }

        if (!TextUtils.isEmpty(registration.getBirthday())) {
            birthdateEditText.setText(registration.getBirthday());
        }

        if (!TextUtils.isEmpty(registration.getStreet())) {
            streetEditText.editText.setText(registration.getStreet());
        }

        if (!TextUtils.isEmpty(registration.getProvince())) {
            provinceField.editText.setText(registration.getProvince());
        }

        if (!TextUtils.isEmpty(registration.getCity())) {
            cityField.editText.setText(registration.getCity());
        }

        if (!TextUtils.isEmpty(registration.getPhone())) {
            mobileNumberEditText.editText.setText(registration.getPhone());
        }

        if (!TextUtils.isEmpty(registration.getEmailAddress())) {
            emailAddressEditText.editText.setText(registration.getEmailAddress());
        }
    }

    @Override
    public void setProvinces(List<String> provinces) {
        // Replacing the province list does not enable the city field or change its list.
        provinceAdapter.clear();
        provinceAdapter.addAll(provinces);
        provinceAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSubmitButtonText(String text) {
        // Only the button's label changes here. Its click listener keeps building the same
        // request.
        submitButton.setText(text);
    }
}
