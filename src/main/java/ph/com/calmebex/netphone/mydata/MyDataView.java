/*
 * Custom RelativeLayout that shows the per-app data list and a free-access switch, acting as the
 * view side of MyDataPresenter. Every constructor funnels into initView, which inflates the
 * layout, binds the views, creates the two PublishSubjects, and then creates the presenter and the
 * list adapter. User input leaves the view as Rx events: switch toggles go through
 * freeAccessSwitchSubject, and item clicks go through listItemClickSubject, which the adapter
 * receives at construction. The presenter is attached and detached with the window, and the other
 * interface methods forward list changes to the adapter or set the switch state.
 */
package ph.com.calmebex.netphone.mydata;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;
import ph.com.calmebex.netphone.mydata.dialog.ApexTestAppsDialog;
import ph.com.calmebex.netphone.mydata.interfaces.IMyDataView;

import timber.log.Timber;

public class MyDataView extends RelativeLayout implements IMyDataView {
    @BindView(R.id.apps)
    RecyclerView appList;
    @BindView(R.id.switch_free_data_access)
    SwitchCompat freeAccessSwitch;
    @BindView(R.id.textview_turn_on_app_management)
    TextView textViewTurnOnAppManagement;

    private MyDataPresenter presenter;
    private MyDataListAdapter adapter;
    /**
     * Shared with the adapter, which pushes clicked rows into it. It is created in initListeners
     * before the adapter, so it is not null when handed over.
     */
    private PublishSubject<AppEntryViewModel> listItemClickSubject;
    /**
     * Carries every checked change of the switch, including ones caused by
     * setFreeAccessSwitchChecked, because the listener also fires on programmatic changes of
     * state.
     */
    private PublishSubject<Boolean> freeAccessSwitchSubject;

    /**
     * MAIN CONSTRUCTORS
     */
    public MyDataView(Context context) {
        super(context);
        initView(context);
    }

    public MyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_mydata, this);
        // Binding must follow inflation, since the bound fields are looked up in the inflated
        // hierarchy.
        ButterKnife.bind(this);

        // Must run before the adapter is built below: it creates listItemClickSubject and uses
        // freeAccessSwitch, which ButterKnife has just set.
        initListeners();
        presenter = new MyDataPresenter();

        adapter = new MyDataListAdapter(listItemClickSubject);
        // Stable ids let the RecyclerView keep row identity across changes, which depends on the
        // adapter reporting a consistent id per item.
        adapter.setHasStableIds(true);

        appList.setAdapter(adapter);
        appList.setLayoutManager(new LinearLayoutManager(getContext()));

        textViewTurnOnAppManagement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside debug builds the tap does nothing.
                if (BuildConfigUtil.isDebugBuild()) {
                    openApexTestAppsDialog();
                }
            }
        });
    }

    private void initListeners() {
        listItemClickSubject = PublishSubject.create();
        freeAccessSwitchSubject = PublishSubject.create();

        freeAccessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                freeAccessSwitchSubject.onNext(isChecked);
            }
        });
    }

    private void openApexTestAppsDialog() {
        Timber.d("openApexTestAppsDialog()");

        // The dialog is seeded with the presenter's current allowed packages, and saving replaces
        // them with the edited set.
        new ApexTestAppsDialog(getContext(), presenter.getAllowedPackages(), new ApexTestAppsDialog.ApexTestAppsDialogListener() {
            @Override
            public void onCancel(Dialog alert) {
                alert.dismiss();
            }

            @Override
            public void onSave(Dialog alert, String apps) {
                Set<String> apex_apps = new HashSet<>();
                // Strip whitespace and split the comma-separated package list
                String filtered_apps = apps.replace(" ", "").replace("\n", "").replace("\t", "");

                // Example: the input "a.b, c.d\n" becomes "a.b,c.d" and then the set {a.b, c.d}. A
                // trailing comma adds nothing, because split drops trailing empty strings, but an
                // empty input still yields one empty-string element.
                String[] appArray = filtered_apps.split(",");

                for (int i = 0; i < appArray.length; i++) {
                    // Collecting into a set drops duplicate package names.
                    apex_apps.add(appArray[i]);
                }

                // The dialog closes only after the presenter has been handed the parsed set.
                presenter.saveAllowedPackages(apex_apps);
                alert.dismiss();
            }
        }).show();
    }

    @Override
    public void sortListItems() {
        adapter.sortItems();
    }

    /**
     * errorCode 0 selects the fetching-usage message. Any other value gets the generic try-again
     * message.
     */
    @Override
    public void showErrorDialog(int errorCode) {
        String title = getResources().getString(R.string.general_error);
        String buttonLabel = getResources().getString(R.string.general_error_dialog_button_label);
        String errorDescription;

        if (errorCode != 0) {
            errorDescription = getResources().getString(
                    R.string.unable_to_process_request_try_again);
        } else {
            errorDescription = getResources().getString(R.string.fetching_mydata_usage);
        }

        final FreenetDialog dialog =
                new FreenetDialog(getContext(), title, errorDescription, buttonLabel);

        // The single button only dismisses the dialog.
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void addListItems(List<AppEntryViewModel> items) {
        adapter.addItems(items);
    }

    @Override
    public void addListItem(AppEntryViewModel item) {
        adapter.addItem(item);
    }

    @Override
    public void removeListItem(AppEntryViewModel item) {
        adapter.removeItem(item);
    }

    @Override
    public Observable<Boolean> getFreeAccessSwitchClickedObserver() {
        // Handed out as a plain Observable. Because a PublishSubject does not replay, subscribers
        // see only toggles made after they subscribe.
        return freeAccessSwitchSubject;
    }

    @Override
    public Observable<AppEntryViewModel> getListItemClickedObserver() {
        return listItemClickSubject;
    }

    @Override
    public List<AppEntryViewModel> getListItems() {
        return adapter.getItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching on window attach, and detaching before super on window detach, ties the
        // presenter's link to this view to the time it is in a window.
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.detachView(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setFreeAccessSwitchChecked(boolean checked) {
        freeAccessSwitch.setChecked(checked);
    }

    @Override
    public void setFreeAccessSwitchEnabled(boolean enabled) {
        freeAccessSwitch.setEnabled(enabled);
    }
}
