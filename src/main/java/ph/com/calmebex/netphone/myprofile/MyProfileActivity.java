/*
 * Activity that hosts the profile screen and acts as its container. It supplies back-press events,
 * the city data, an edit-mode flag, and scroll and app-bar control, and it starts the camera,
 * gallery and interests screens. onCreate inflates the layout, binds the views and then creates
 * the back-press subject. Photo capture and picking leave with request codes and return in
 * onActivityResult, which forwards the chosen image's Uri to UpdatePhotoActivity. On the camera
 * path, the temp file and Uri fields set in takePhoto carry the state between the two calls.
 */
package ph.com.calmebex.netphone.myprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;
import ph.com.calmebex.netphone.interest.InterestActivity;
import ph.com.calmebex.netphone.myprofile.updatephoto.IUpdatePhotoContainer;
import ph.com.calmebex.netphone.myprofile.updatephoto.UpdatePhotoActivity;

public class MyProfileActivity extends BaseActivity implements IMyProfileContainer {
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayoutLayout;
    @BindView(R.id.scrollview_nested)
    NestedScrollView nestedScrollView;

    /**
     * Emits on each back press or toolbar home tap; it is created in initialize, after the views
     * are bound.
     */
    private PublishSubject<Object> backPressedSubject;

    /**
     * Set by takePhoto and read in onActivityResult. If file creation fails, these fields keep
     * whatever values they held before.
     */
    private File tempImageFile;

    private Uri tempImageUri;

    private void initialize() {
        setupActionBar();

        backPressedSubject = PublishSubject.create();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The empty title hides the label while the up arrow stays shown.
            actionBar.setTitle("");
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onPostStop() {
        // Records an exit event each time the activity stops.
        trackEvent("my_profile_page_exit_app");
    }

    @Override
    protected void onPostStart() {
        // The timed session opened here is closed by trackTimedEvent under the same name in
        // onPreStop.
        startTimedEvent("user_profile_session");
    }

    @Override
    public void initViews() {
        // Closes the screen with a slide-out to the right; overridePendingTransition must follow
        // finish to apply to this exit.
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_right);
    }

    @Override
    public Observable<Object> getBackClickObservable() {
        return backPressedSubject;
    }

    @Override
    public Observable<Map<String, List<String>>> loadCities() {
        // The asset is read lazily, only when the returned Observable is subscribed, on whatever
        // scheduler the subscriber uses.
        return Observable.fromCallable(new Callable<Map<String, List<String>>>() {
            @Override
            public Map<String, List<String>> call() throws Exception {
                return readCitiesFromAssets();
            }
        });
    }

    /**
     * Parses the cities.json asset into a map from each key to its list of names.
     */
    private Map<String, List<String>> readCitiesFromAssets() {
        try {
            InputStream is = getAssets().open("cities.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the asset in 4096-byte chunks until read returns -1 at end of stream.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            String json = new String(out.toByteArray(), "UTF-8");
            Gson gson = new GsonBuilder().create();
            Type type = new TypeToken<HashMap<String, List<String>>>() {}.getType();

            return gson.fromJson(json, type);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JsonSyntaxException j) {
            return new HashMap<String, List<String>>();
        }

        // Reached only after an IOException. Malformed JSON returns its own empty map above, so
        // either failure yields an empty map rather than an exception.
        return new HashMap<String, List<String>>();
    }

    @Override
    protected void onPreStop() {
        trackTimedEvent("user_profile_session");
    }

    @Override
    public boolean isEditMode() {
        // Edit mode means the tab index extra equals 1. A missing extra defaults to 0, which
        // counts as not editing.
        return getIntent().getIntExtra(IMyProfileContainer.EXTRA_TAB_INDEX, 0) == 1;
    }

    @Override
    public void expandAppBar() {
        appBarLayoutLayout.setExpanded(true, true);
    }

    @Override
    public void scrollToTop() {
        nestedScrollView.scrollTo(0, 0);
    }

    @Override
    public void takePhoto() {
        try {
            // Creates a uniquely named .jpg, prefixed with the app name, in the app's external
            // pictures directory, so each capture gets a new file.
            tempImageFile = File.createTempFile(getString(R.string.app_name), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            // The camera app receives a content Uri from FileProvider rather than a file path, and
            // the authority string must match the provider registered for the app.
            tempImageUri = FileProvider.getUriForFile(this, "ph.com.calmebex.netphone.fileprovider", tempImageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Checks the file field, so if creation fails on a first call the capture is skipped.
        if (tempImageFile != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);

            // The capture starts only if some activity can handle it; otherwise the call does
            // nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 2001);
            }
        }
    }

    @Override
    public void pickPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        if (photoPickerIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(photoPickerIntent, 2000);
        }
    }

    @Override
    public void openInterests() {
        Intent intent = new Intent(this, InterestActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            Intent updatePhotoIntent = null;
            String key = "";
            Uri imageUri = null;

            // 2000: gallery pick, 2001: camera capture
            if (requestCode == 2000 && data != null && data.getData() != null) {
                updatePhotoIntent = new Intent(this, UpdatePhotoActivity.class);
                // Source value 1 marks a gallery image and 2 a camera image for
                // UpdatePhotoActivity. Each source is paired with its own Uri key below.
                updatePhotoIntent.putExtra(IUpdatePhotoContainer.SOURCE_KEY, 1);

                key = IUpdatePhotoContainer.GALLERY_URI_KEY;
                imageUri = data.getData();
            } else if (requestCode == 2001 && tempImageUri != null) {
                // Announces the new content at the camera Uri before handing it on.
                getContentResolver().notifyChange(tempImageUri, null);

                updatePhotoIntent = new Intent(this, UpdatePhotoActivity.class);
                updatePhotoIntent.putExtra(IUpdatePhotoContainer.SOURCE_KEY, 2);
                updatePhotoIntent.putExtra(IUpdatePhotoContainer.CAMERA_FILE_KEY, tempImageFile);

                key = IUpdatePhotoContainer.CAMERA_URI_KEY;
                imageUri = tempImageUri;
            }

            // Any other request code, or a gallery result without data, starts nothing.
            if (updatePhotoIntent != null) {
                updatePhotoIntent.putExtra(key, imageUri);
                startActivity(updatePhotoIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are forwarded as events instead of closing directly
        backPressedSubject.onNext("banana");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        setContentView(R.layout.activity_myprofile);

        ButterKnife.bind(this);

        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it emits the same back event instead
        // of finishing the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
