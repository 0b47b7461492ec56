/*
 * Custom FrameLayout that serves as the passive view of the profile screen, for a presenter it
 * creates itself and attaches only while it is in a window. Construction creates one
 * PublishSubject per user event, inflates and binds the layout, and gets an image loader injected.
 * It also installs listeners that turn clicks, text edits, radio choices and date picks into
 * emissions on those subjects, which the presenter reads through the observable getters. In the
 * other direction, the presenter calls the show and set methods to switch between the read-only
 * details and the edit form, fill fields and suggestion lists, toggle error indicators and open
 * dialogs. Several of those setters change text in watched fields, so they also emit on the
 * matching subjects.
 */
package ph.com.calmebex.netphone.myprofile;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.dialog.FreenetOkCancelDialog;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.main.promoregister.custom.AfterTextChangedWatcher;
import ph.com.calmebex.netphone.main.promoregister.custom.DatePickerSpinnerDialog;
import ph.com.calmebex.netphone.myprofile.custom.DisplayProfile;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoAutoCompleteField;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInfoField;
import ph.com.calmebex.netphone.myprofile.custom.ProfileInterestsDisplayAdapter;
import ph.com.calmebex.netphone.myprofile.custom.UpdatePhotoDialog;

public class MyProfileView extends FrameLayout implements IMyProfileView {

    // Reference to the presenter
    private IMyProfilePresenter presenter;

    // Subjects
    private PublishSubject<Object> updatePhotoClicked;
    private PublishSubject<Object> takePhotoClicked;
    private PublishSubject<Object> uploadPhotoClicked;
    private PublishSubject<Object> editProfileInfoClicked;
    /**
     * Carries a snapshot of every edit field taken when save is tapped; nothing is validated
     * before it is emitted.
     */
    private PublishSubject<DisplayProfile> saveClicked;
    private PublishSubject<String> firstNameEdited;
    private PublishSubject<String> lastNameEdited;
    /**
     * Emits only "FEMALE" or "MALE"; a change that leaves no button checked emits nothing.
     */
    private PublishSubject<String> genderSelected;
    private PublishSubject<String> birthdaySelected;
    private PublishSubject<String> provinceSelected;
    private PublishSubject<String> citySelected;
    /**
     * Emits once per success dialog, whether it is closed by its button or in any other way.
     */
    private PublishSubject<Object> successDialogOk;
    private PublishSubject<Object> exitWithoutSavingOk;

    // View references
    @BindView(R.id.myProfilePhoto) ImageView photo;
    @BindView(R.id.myProfileEditPhoto) ImageView editPhoto;
    @BindView(R.id.imageViewEditProfileInfo) ImageView imageViewEditProfileInfo;
    @BindView(R.id.displayProfileInfoViewGroup) ViewGroup displayProfileInfoViewGroup;
    @BindView(R.id.editProfileInfoViewGroup) ViewGroup editProfileInfoViewGroup;
    @BindView(R.id.displayName) TextView displayName;
    @BindView(R.id.displayGender) TextView displayGender;
    @BindView(R.id.displayBirthday) TextView displayBirthday;
    @BindView(R.id.displayAddress) TextView displayAddress;
    @BindView(R.id.displayMobile) TextView displayMobile;
    @BindView(R.id.editFirstName) ProfileInfoField editFirstName;
    @BindView(R.id.editLastName) ProfileInfoField editLastName;
    @BindView(R.id.editGender) RadioGroup editGender;
    @BindView(R.id.rdbFemale) RadioButton femaleRadio;
    @BindView(R.id.rdbMale) RadioButton maleRadio;
    @BindView(R.id.editGenderError) TextView editGenderError;
    @BindView(R.id.editBirthday) TextView editBirthday;
    @BindView(R.id.editBirthdayError) TextView editBirthdayError;
    @BindView(R.id.editProvince) ProfileInfoAutoCompleteField editProvince;
    @BindView(R.id.editCity) ProfileInfoAutoCompleteField editCity;
    @BindView(R.id.editMobile) TextView editMobile;
    @BindView(R.id.btnSaveProfileInfo) Button buttonSaveProfile;
    @BindView(R.id.profileInterestsViewGroup) ViewGroup profileInterestsViewGroup;
    @BindView(R.id.recyclerViewMyInterests) RecyclerView recyclerViewMyInterests;
    private ProfileInterestsDisplayAdapter interestsAdapter;
    // Other widgets
    private UpdatePhotoDialog updatePhotoDialog;
    private DatePickerSpinnerDialog datePickerDialog;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    /**
     * Fed by onEditInterestsClicked, which the binder class in this package calls on a click.
     */
    private PublishSubject<String> editInterestsClicked;
    /**
     * Filled during construction by the application component's inject call; setPhoto depends on
     * it being set.
     */
    @Inject
    IImageLoader imageLoader;

    /**
     * All four constructors end in initialize, so inflation, binding and injection happen whether
     * the view is built in code or from XML.
     */
    public MyProfileView(Context context) {
        super(context);
        initialize();
    }

    public MyProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MyProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /*
    Helper methods
    */
    private String getFormattedString(int resourceId, Object... values) {
        return getContext().getString(resourceId, values);
    }

    /**
     * Female is tested first. With neither button checked the result is null: the gender listener
     * skips that value, and the save handler passes it into the profile unchanged.
     */
    private String getGenderValue(RadioButton female, RadioButton male) {
        if(female.isChecked()) {
            return "FEMALE";
        } else if (male.isChecked()) {
            return "MALE";
        } else {
            return null;
        }
    }

    private String readText(TextView textView) {
        String text = textView.getText().toString();
        return text;
    }

    private String readAutoCompleteField(ProfileInfoAutoCompleteField field) {
        String text = field.editText.getText().toString();
        return text;
    }

    private String readField(ProfileInfoField field) {
        String text = field.editText.getText().toString();
        return text;
    }

    /**
     * setBackground exists only from API 16 (Jelly Bean), so older devices go through the
     * deprecated setBackgroundDrawable.
     */
    private void applyBackground(View view, int drawableResource) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResource);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * True shows the field's error and false hides it.
     */
    private void setAutoCompleteFieldErrorVisible(ProfileInfoAutoCompleteField field, boolean visible) {
        if(visible) {
            field.showError();
        } else {
            field.hideError();
        }
    }

    /**
     * True shows the field's error and false hides it.
     */
    private void setFieldErrorVisible(ProfileInfoField field, boolean visible) {
        if(visible) {
            field.showError();
        } else {
            field.hideError();
        }
    }

    /*
    Initialization methods
    */
    private void initialize() {
        presenter = new MyProfilePresenter();
        // Subjects must exist before setUpViews installs listeners that emit on them. The
        // presenter is only created here and is attached later in onAttachedToWindow, by which
        // time every getter returns a live subject.
        createSubjects();
        setUpViews();
    }

    private void createSubjects() {
        updatePhotoClicked = PublishSubject.create();
        takePhotoClicked = PublishSubject.create();
        uploadPhotoClicked = PublishSubject.create();
        editProfileInfoClicked = PublishSubject.create();
        saveClicked = PublishSubject.create();
        firstNameEdited = PublishSubject.create();
        lastNameEdited = PublishSubject.create();
        genderSelected = PublishSubject.create();
        birthdaySelected = PublishSubject.create();
        provinceSelected = PublishSubject.create();
        citySelected = PublishSubject.create();
        successDialogOk = PublishSubject.create();
        exitWithoutSavingOk = PublishSubject.create();
        editInterestsClicked = PublishSubject.create();
    }

    private void setUpViews() {
        // Inflate the layout into this view
        inflate(getContext(), 2131558558, this);

        // Binding looks up ids among the children just inflated, so it has to follow inflate; a
        // missing id throws here.
        ButterKnife.bind(this);
        // Inject dependencies
        FreenetApplication.getApplicationComponent().inject(this);

        // Interests are laid out as a grid of three columns.
        GridLayoutManager lLayout = new GridLayoutManager(getContext(), 3);
        interestsAdapter = new ProfileInterestsDisplayAdapter();
        recyclerViewMyInterests.setLayoutManager(lLayout);
        recyclerViewMyInterests.setAdapter(interestsAdapter);

        // The photo edit icon only emits; nothing in this class opens the photo dialog from this
        // click.
        editPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePhotoClicked.onNext("banana");
            }
        });
        // Input types
        editFirstName.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editLastName.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // Set up listeners here
        imageViewEditProfileInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfileInfoClicked.onNext("banana");
            }
        });
        // First name edit text changed listener
        editFirstName.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text watchers fire for typing and also for setText calls, so showEditForm's
                // prefill emits the loaded names on these subjects too.
                firstNameEdited.onNext(s.toString());
            }
        });
        // Last name edit text changed listener
        editLastName.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                lastNameEdited.onNext(s.toString());
            }
        });
        // Birthday picker dialog
        datePickerDialog = new DatePickerSpinnerDialog(getContext(), new DatePickerSpinnerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DialogInterface dialog, int year, int month, int day) {
                // getInstance starts from the current moment and set changes only the date, so the
                // time of day is kept in the millis; only the formatted date reaches the field.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                String dateValue = DateTimeUtility.formatMillis(calendar.getTimeInMillis(), DateTimeUtility.usDateFormat);
                editBirthday.setText(dateValue);
                // The same formatted string is shown in editBirthday and emitted, and the save
                // handler later reads it back from editBirthday.
                birthdaySelected.onNext(dateValue);
                dialog.dismiss();
            }
        });
        // Gender RadioButton change listener
        editGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The group can report a change with no button checked (for example after
                // clearCheck); getGenderValue maps that to null, and this check skips it.
                String genderValue = getGenderValue(femaleRadio, maleRadio);
                if(genderValue != null) {
                    genderSelected.onNext(genderValue);
                }
            }
        });
        // Date picker click listener
        editBirthday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // show runs before setDate, so the dialog opens and is then moved to the date
                // already in the field. An empty field leaves whatever date the dialog last had.
                datePickerDialog.show();
                String birthday = readText(editBirthday);
                if(birthday.length() > 0) {
                    // The field is read as three slash-separated numbers in month, day, year
                    // order: "03/15/1990" gives 3, 15 and 1990 and calls setDate(1990, 3, 15).
                    // Text with another number of parts is ignored, while a non-numeric part
                    // throws NumberFormatException.
                    String[] split = birthday.split("/");
                    if(split.length == 3) {
                        int month = Integer.parseInt(split[0]);
                        int day = Integer.parseInt(split[1]);
                        int year = Integer.parseInt(split[2]);
                        datePickerDialog.setDate(year, month, day);
                    }
                }
            }
        });
        // Setup province autocompletetextfield adapter
        provinceAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        editProvince.setAdapter(provinceAdapter);
        editProvince.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the suggestion list as soon as the field gains focus, without waiting for
                // typed characters.
                if (hasFocus) {
                    ((AutoCompleteTextView) v).showDropDown();
                }
            }
        });
        // Province on changed listener
        editProvince.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emits on every keystroke, on a chosen suggestion and on setProvince, so
                // subscribers see partial text as well as final choices.
                provinceSelected.onNext(s.toString());
            }
        });

        // Setup city autocompletetextfield adapter
        cityAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        editCity.setAdapter(cityAdapter);
        editCity.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editCity.editText.showDropDown();
                }
            }
        });
        editCity.editText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Like the province watcher, this also fires when setCity writes the text.
                citySelected.onNext(s.toString());
            }
        });

        // Save profile click listener
        buttonSaveProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read as they stand when the button is tapped, with no checks here:
                // gender can be null and any field can be empty.
                String firstName = readField(editFirstName);
                String lastName = readField(editLastName);
                String gender = getGenderValue(femaleRadio, maleRadio);
                String birthday = readText(editBirthday);
                String province = readAutoCompleteField(editProvince);
                String city = readAutoCompleteField(editCity);
                String mobile = readText(editMobile);

                DisplayProfile profile = new DisplayProfile(firstName, lastName, gender, birthday, province, city, mobile);
                saveClicked.onNext(profile);

            }
        });
    }

    @Override
    public void showUpdatePhotoDialog() {
        // The dialog and its two listeners are built on first use and then reused, so the
        // listeners are installed only once.
        if(updatePhotoDialog == null) {
            updatePhotoDialog = new UpdatePhotoDialog(getContext());
            updatePhotoDialog.setTakePhotoListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option emits first and then dismisses the dialog.
                    takePhotoClicked.onNext("banana");
                    updatePhotoDialog.dismiss();
                }
            });
            updatePhotoDialog.setUploadPhotoListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadPhotoClicked.onNext("banana");
                    updatePhotoDialog.dismiss();
                }
            });
        }
        updatePhotoDialog.show();
    }

    @Override
    public void showEditForm(DisplayProfile profile) {
        // Edit mode hides both the details group and the interests group; showProfileDetails shows
        // them again.
        editProfileInfoViewGroup.setVisibility(View.VISIBLE);
        displayProfileInfoViewGroup.setVisibility(View.GONE);
        profileInterestsViewGroup.setVisibility(View.GONE);

        editFirstName.editText.setText(profile.getFirstName());
        editLastName.editText.setText(profile.getLastName());

        // Gender is matched ignoring case, and a null or unrecognised value leaves the radio group
        // as it was. RadioButton.toggle checks a button but never unchecks it, and the resulting
        // check change runs the gender listener, which emits on genderSelected.
        if(profile.getGender() != null) {
            if(profile.getGender().toUpperCase().equals("FEMALE")) {
                femaleRadio.toggle();
            } else if(profile.getGender().toUpperCase().equals("MALE")) {
                maleRadio.toggle();
            }
        }

        // Province and city are not filled here; setProvince and setCity handle them.
        editBirthday.setText(profile.getBirthday());
        editMobile.setText(profile.getMobile());
    }

    @Override
    public void setFirstNameErrorVisible(boolean visible) {
        boolean firstNameInvalid = visible;
        setFieldErrorVisible(editFirstName, firstNameInvalid);
    }

    @Override
    public void showPhotoUpdatedDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(), getFormattedString(2131820959),
                getFormattedString(2131820956),
                getFormattedString(2131820958));
        // The only button closes the dialog; nothing is emitted.
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setLastNameErrorVisible(boolean visible) {
        boolean lastNameInvalid = visible;
        setFieldErrorVisible(editLastName, lastNameInvalid);
    }

    @Override
    public void showProfileDetails() {
        displayProfileInfoViewGroup.setVisibility(View.VISIBLE);
        profileInterestsViewGroup.setVisibility(View.VISIBLE);
        editProfileInfoViewGroup.setVisibility(View.GONE);
    }

    @Override
    public void setGenderErrorVisible(boolean visible) {
        // GONE also frees the error's space in the layout, unlike INVISIBLE.
        editGenderError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccessDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getFormattedString(2131820959),
                getFormattedString(2131820957),
                getFormattedString(2131820958)
        );
        // The button and the dismiss listener both emit. The button clears the dismiss listener
        // before dismissing, so a button press emits once, while any other dismissal emits through
        // the listener.
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialogOk.onNext("banana");
                dialog.setOnDismissListener(null);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                successDialogOk.onNext("banana");
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setBirthdayErrorVisible(boolean visible) {
        editBirthdayError.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The error state also swaps editBirthday's background, choosing between two drawables.
        applyBackground(editBirthday, visible ? 2131230846 : 2131230845);
    }

    @Override
    public void showSaveErrorDialog() {
        // An IllegalStateException while building or showing the dialog is caught and dropped, so
        // in that case the method returns without showing anything.
        try {
            final FreenetDialog dialog = new FreenetDialog(getContext(), getFormattedString(2131820928),
                    getFormattedString(2131820926),
                    getFormattedString(2131820927)
            );
            dialog.setButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void setProvinceErrorVisible(boolean visible) {
        // The city field is disabled while the province is flagged, so no city can be edited until
        // the province error is cleared.
        editCity.setEnabled(!visible);
        setAutoCompleteFieldErrorVisible(editProvince, visible);
    }

    @Override
    public void showSessionExpiredDialog() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                getFormattedString(2131820931),
                getFormattedString(2131820929),
                getContext().getString(2131820927)
        );
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setCityErrorVisible(boolean visible) {
        setAutoCompleteFieldErrorVisible(editCity, visible);
    }

    @Override
    public void showExitDialog() {
        final FreenetOkCancelDialog dialog = new FreenetOkCancelDialog(getContext(),
                getFormattedString(2131820919),
                getFormattedString(2131820916),
                getFormattedString(2131820918),
                getFormattedString(2131820917)
        );
        // OK dismisses and then emits, while cancel only dismisses, so exitWithoutSavingOk emits
        // only on confirmation.
        dialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exitWithoutSavingOk.onNext("banana");
            }
        });
        dialog.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        buttonSaveProfile.setEnabled(enable);
    }

    @Override
    public Observable<String> getBirthdaySelectObservable() {
        return birthdaySelected;
    }

    @Override
    public Observable<String> getCitySelectObservable() {
        return citySelected;
    }

    @Override
    public IMyProfileContainer getContainer() {
        // The hosting context must implement IMyProfileContainer, or this cast throws
        // ClassCastException.
        return (IMyProfileContainer) getContext();
    }

    @Override
    public PublishSubject<String> getEditInterestsClickedObservable() {
        // The return type is the subject itself, so callers can also push values into it, not only
        // subscribe.
        return editInterestsClicked;
    }

    @Override
    public Observable<Object> getEditProfileInfoClickedObservable() {
        return editProfileInfoClicked;
    }

    @Override
    public PublishSubject<Object> getExitWithoutSavingDialogOkClickedObservable() {
        return exitWithoutSavingOk;
    }

    @Override
    public Observable<String> getFirstNameEditObservable() {
        return firstNameEdited;
    }

    @Override
    public Observable<String> getGenderSelectObservable() {
        return genderSelected;
    }

    @Override
    public Observable<String> getLastNameEditObservable() {
        return lastNameEdited;
    }

    @Override
    public String getProvince() {
        // Reads the live text, which may be partly typed rather than a chosen suggestion.
        return editProvince.editText.getText().toString();
    }

    @Override
    public Observable<String> getProvinceSelectObservable() {
        return provinceSelected;
    }

    @Override
    public Observable<DisplayProfile> getSaveClickObservable() {
        return saveClicked;
    }

    @Override
    public Observable<Object> getSuccessDialogOkObservable() {
        return successDialogOk;
    }

    @Override
    public Observable<Object> getTakePhotoClickObservable() {
        return takePhotoClicked;
    }

    @Override
    public Observable<Object> getUpdatePhotoClickObservable() {
        return updatePhotoClicked;
    }

    @Override
    public Observable<Object> getUploadPhotoClickObservable() {
        return uploadPhotoClicked;
    }

    @Override
    public void onAttachedToWindow() {
        // The presenter is attached on each attach and detached on each detach, so it sees this
        // view only while it is in a window; the same presenter instance is reused if the view is
        // attached again.
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }

    /**
     * Package-private so the binder class in the same package can call it, through that binder's
     * debouncing click listener.
     */
    @OnClick(R.id.editMyInterests)
    void onEditInterestsClicked(TextView view) {
        editInterestsClicked.onNext("banana");
    }

    @Override
    public void setCities(List<String> cities) {
        // Replaces the suggestions entirely and clears the city error, so a freshly loaded city
        // list starts with no error shown.
        cityAdapter.clear();
        cityAdapter.addAll(cities);
        cityAdapter.notifyDataSetChanged();
        setCityErrorVisible(false);
    }

    @Override
    public void setCity(String city) {
        // setText triggers the city watcher, so this also emits on citySelected.
        editCity.editText.setText(city);
    }

    @Override
    public void setDisplayBirthday(String birthday) {
        displayBirthday.setText(birthday);
    }

    @Override
    public void setInterests(List<String> interests) {
        interestsAdapter.setInterests(interests);
    }

    @Override
    public void setPhoto(String photoUrl) {
        imageLoader.loadCircleImage(photo, photoUrl, 2131689472);
    }

    @Override
    public void setProfile(DisplayProfile profile) {
        displayName.setText(profile.getFullName());
        // A null gender leaves displayGender showing its previous text.
        if(profile.getGender() != null) {
            // This match is exact and case-sensitive, unlike showEditForm. Any non-null value other
            // than "MALE" displays as Female.
            displayGender.setText(profile.getGender().equals("MALE") ? "Male" : "Female");
        }
        displayBirthday.setText(profile.getBirthday());
        displayAddress.setText(profile.getLocation());
        displayMobile.setText(profile.getMobile());
    }

    @Override
    public void setProvince(String province) {
        // setText triggers the province watcher, so this also emits on provinceSelected.
        editProvince.editText.setText(province);
    }

    @Override
    public void setProvinces(List<String> provinces) {
        // Same replace-all pattern as setCities, but without clearing any error.
        provinceAdapter.clear();
        provinceAdapter.addAll(provinces);
        provinceAdapter.notifyDataSetChanged();
    }
}
