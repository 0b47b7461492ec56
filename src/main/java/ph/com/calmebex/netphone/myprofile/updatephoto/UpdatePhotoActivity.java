/*
 * Hosts the crop layout, sets up the action bar with a close icon and a title, and answers the
 * container queries from the extras of the Intent that started it.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import java.io.File;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.base.BaseActivity;

public class UpdatePhotoActivity extends BaseActivity implements IUpdatePhotoContainer {
  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close_dark_gray_24);
    actionBar.setTitle(getString(R.string.update_photo_screen_text));
  }

  @Override
  public void initViews() {
    // Both the presenter's close requests and the back button go through here, and it simply
    // closes the screen.
    finish();
  }

  @Override
  public int getPhotoSource() {
    // Without this extra the result is 0, so the presenter loads no image.
    return getIntent().getIntExtra(SOURCE_KEY, 0);
  }

  @Override
  public Uri getGalleryUri() {
    return getIntent().getParcelableExtra(GALLERY_URI_KEY);
  }

  @Override
  public File getCameraFile() {
    if (getIntent().getExtras() != null) {
      // The file is read with the generic extras lookup and cast; the result is null when the
      // Intent has no extras.
      return (File) getIntent().getExtras().get(CAMERA_FILE_KEY);
    }
    return null;
  }

  @Override
  public Uri getCameraUri() {
    return getIntent().getParcelableExtra(CAMERA_URI_KEY);
  }

  @Override
  public void onBackPressed() {
    initViews();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_crop);
    setupActionBar();
  }
}
