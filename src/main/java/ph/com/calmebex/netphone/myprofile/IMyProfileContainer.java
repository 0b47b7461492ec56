package ph.com.calmebex.netphone.myprofile;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

/**
 * Host of the profile screen. EXTRA_TAB_INDEX names the intent extra that opens the screen in edit
 * mode when it is 1; it is prefixed with this interface's name.
 */
public interface IMyProfileContainer extends IBaseContainer {
    String EXTRA_TAB_INDEX = IMyProfileContainer.class.getName() + ".EXTRA_TAB_INDEX";

    /**
     * Emits on every back press or Up tap.
     */
    Observable<Object> getBackClickObservable();

    Observable<Map<String, List<String>>> loadCities();

    boolean isEditMode();

    void expandAppBar();

    void scrollToTop();

    void takePhoto();

    void pickPhoto();

    void openInterests();
}
