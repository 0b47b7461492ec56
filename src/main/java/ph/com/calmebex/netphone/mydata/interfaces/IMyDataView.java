/*
 * Contract the my-data presenter uses to drive its screen. List edits, sorting, error dialogs and
 * the free-access switch state go in. Switch toggles and list item clicks come back out as
 * Observables, and getListItems reads the current rows back.
 */
package ph.com.calmebex.netphone.mydata.interfaces;

import android.content.Context;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.mydata.AppEntryViewModel;

public interface IMyDataView {
    Context getContext();

    void addListItems(List<AppEntryViewModel> items);

    void addListItem(AppEntryViewModel item);

    void removeListItem(AppEntryViewModel item);

    void sortListItems();

    Observable<Boolean> getFreeAccessSwitchClickedObserver();

    Observable<AppEntryViewModel> getListItemClickedObserver();

    List<AppEntryViewModel> getListItems();

    void showErrorDialog(int errorCode);

    void setFreeAccessSwitchEnabled(boolean enabled);

    void setFreeAccessSwitchChecked(boolean checked);
}
