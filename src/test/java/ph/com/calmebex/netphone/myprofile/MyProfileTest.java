package ph.com.calmebex.netphone.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;
import ph.com.calmebex.netphone.main.MainActivity;
import ph.com.calmebex.netphone.main.TabsTestApp;
import ph.com.calmebex.netphone.myprofile.updatephoto.UpdatePhotoActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.com.calmebex.netphone.myprofile.SidePages.app;
import static ph.com.calmebex.netphone.myprofile.SidePages.await;
import static ph.com.calmebex.netphone.myprofile.SidePages.launch;
import static ph.com.calmebex.netphone.myprofile.SidePages.open;
import static ph.com.calmebex.netphone.myprofile.SidePages.signIn;
import static ph.com.calmebex.netphone.myprofile.SidePages.started;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    private static StubServer stub;

    @BeforeClass
    public static void startServers() throws Exception {
        stub = StubServer.start();
    }

    @AfterClass
    public static void stopServers() {
        stub.stop();
    }

    private static File photo;

    /** The device's gallery: one picked image, with its file path as MediaStore gives it. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** My profile in edit mode, as MainActivity's showEditProfile opens it, with the form filled in. */
    private MyProfileView editForm(String firstName) throws Exception {
        stub.reset();
        signIn("1000001");
        MyProfileActivity page = open(MyProfileActivity.class, MainActivity::showEditProfile).get();
        MyProfileView view = page.findViewById(R.id.my_profile_view);
        await(() -> view.editProvince.editText.getAdapter().getCount() > 0);
        view.editFirstName.editText.setText(firstName);
        view.editLastName.editText.setText("Santos");
        view.femaleRadio.setChecked(true);
        view.editBirthday.setText("04/12/1990");
        view.editProvince.editText.setText("Metro Manila");
        view.editCity.editText.setText("Makati City");
        return view;
    }

    @Test
    public void editedProfileIsSavedAndReadBack() throws Exception {
        MyProfileView view = editForm("Ana Maria");
        view.buttonSaveProfile.performClick();
        await(() -> "Ana Maria".equals(app().profileSource.getCachedProfile().getFirstName()));
        Profile profile = app().profileSource.getCachedProfile();
        assertEquals("Santos", profile.getLastName());
        assertEquals("FEMALE", profile.getGender());
        assertEquals("04/12/1990", profile.getBirthday());
        assertEquals("Makati City, Metro Manila", profile.getAddress());
    }

    @Test
    public void savedProfileClaimsTheProfileMissionReward() throws Exception {
        MyProfileView view = editForm("Ana Maria");
        app().rewardsManager.queueProfileReward(null, "APP", "", "pts", "50");
        view.buttonSaveProfile.performClick();
        await(() -> "550".equals(stub.userData("1000001", "points")));
    }

    @Test
    public void refusedNameIsNotSent() throws Exception {
        MyProfileView view = editForm("O'Brien");
        view.buttonSaveProfile.performClick();
        // the save button stays enabled: nothing is being sent
        assertTrue(view.buttonSaveProfile.isEnabled());
        assertEquals(View.VISIBLE, view.editFirstName.findViewById(R.id.profile_field_error).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void profileWithoutPhotoOrBirthdayOpensAndShowsItsFirstPhoto() throws Exception {
        stub.reset();
        signIn("1000001");
        MyProfilePresenter app = app();
        Profile p = app.profileSource.getCachedProfile();
        app.profileSource.saveProfile(new Profile(p.getSsoId(), p.getFirstName(), p.getLastName(), p.getUserName(),
                null, p.getMin(), p.getEmail(), p.getBrand(), p.getGender(), null, p.getAddress(), p.getInterests()));
        MyProfileActivity page = open(MyProfileActivity.class, MainActivity::showMyProfile).get();
        MyProfileView view = page.findViewById(R.id.my_profile_view);
        assertEquals("", view.displayBirthday.getText().toString());

        app.connectApi.updateProfilePhoto(app.connectApi.getCachedToken().getAccessToken(), "/9j/AAAA").blockingFirst();
        app.profileSource.refreshProfile(app.connectApi.getCachedToken().getAccessToken());
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(TabsTestApp.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.profile_photo_updated_message)));
    }

    @Test
    public void pickedPhotoIsCroppedAndUploaded() throws Exception {
        signIn("1000001");
        MyProfileActivity page = open(MyProfileActivity.class, MainActivity::showMyProfile).get();
        MyProfileView view = page.findViewById(R.id.my_profile_view);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(pick, gallery);

        view.editPhoto.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_photo_upload).performClick();
        Intent asked = started(page);
        assertEquals(Intent.ACTION_PICK, asked.getAction());

        photo = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        Uri uri = Uri.parse("content://gallery.test/images/1");
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        UpdatePhotoActivity crop = launch(UpdatePhotoActivity.class, started(page)).get();
        crop.findViewById(R.id.crop_view).measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.findViewById(R.id.save_button).performClick();
        await(() -> !android.text.TextUtils.isEmpty(app().profileSource.getCachedProfile().getPhotoUrl()));
        HttpURLConnection picture = (HttpURLConnection) new URL(app().profileSource.getCachedProfile().getPhotoUrl()).openConnection();
        Bitmap uploaded = BitmapFactory.decodeStream(picture.getInputStream());
        assertEquals(150, uploaded.getWidth());
        assertEquals(150, uploaded.getHeight());
    }
}
