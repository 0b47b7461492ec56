/*
 * Shows an image from a content URI or from a file in a crop view, and on save turns the cropped
 * area into a JPEG data URI. setPhotoUri and setImageSource both decode through loadBitmap,
 * rotated by the angle readExifRotation reads from the image's EXIF orientation tag. Save clicks,
 * load failures and the dismissal of the load-error dialog go out through three subjects, exposed
 * as Observables to the presenter. The presenter is created in initViews and is attached and
 * detached with the view's window. The remaining interface methods toggle the save button and show
 * the two error dialogs.
 */
package ph.com.calmebex.netphone.myprofile.updatephoto;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import ph.com.calmebex.netphone.R;
import ph.com.calmebex.netphone.commons.dialog.FreenetDialog;

public class UpdatePhotoView extends ScrollView implements IUpdatePhotoView {

    @BindView(R.id.crop_view)
    CropView cropView;
    @BindView(R.id.save_button)
    Button saveButton;

    /**
     * These are PublishSubjects, so a subscriber sees only events emitted after it subscribes;
     * anything emitted before the presenter attaches is not replayed.
     */
    private PublishSubject<String> saveClickSubject;
    private PublishSubject<Object> imageLoadFailSubject;
    private PublishSubject<Object> loadFailedDismissSubject;

    private IUpdatePhotoPresenter presenter;

    public UpdatePhotoView(Context context) {
        super(context);
        initViews();
    }

    public UpdatePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UpdatePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UpdatePhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private String formatString(int stringResId, Object... parameters) {
        return getContext().getString(stringResId, parameters);
    }

    /**
     * Every constructor calls this. Inflating and binding must come first, because saveButton
     * stays null until ButterKnife.bind fills it and the listener below dereferences it.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_update_photo, this);
        ButterKnife.bind(this);

        // One presenter per view instance, attached in onAttachedToWindow, by which time the
        // subjects below already exist.
        presenter = new UpdatePhotoPresenter();
        saveClickSubject = PublishSubject.create();
        imageLoadFailSubject = PublishSubject.create();
        loadFailedDismissSubject = PublishSubject.create();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop is requested at 150 by 150 pixels. A null result is reported on the
                // load-failure stream, and nothing is emitted for saving.
                Bitmap croppedBitmap = cropView.createCroppedBitmap(150, 150);
                if (croppedBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The JPEG is written at quality 80. NO_WRAP keeps the Base64 text on one line
                    // so it can follow the data:image/jpeg;base64, prefix directly.
                    croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    String base64Image = Base64.encodeToString(byteArrayOutputStream.toByteArray(),
                            Base64.NO_WRAP);

                    saveClickSubject.onNext("data:image/jpeg;base64," + base64Image);
                } else {
                    imageLoadFailSubject.onNext("banana");
                }
            }
        });
    }

    /**
     * Decodes the full image behind photoUri. An IOException or OutOfMemoryError is printed and
     * leaves the bitmap null, which callers report as a load failure. For a nonzero rotation, a
     * rotated copy is built; with 90, a 4000x3000 bitmap becomes 3000x4000. The source is then
     * recycled, so only the copy stays in memory.
     */
    private Bitmap loadBitmap(Uri photoUri, int rotation) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), photoUri);
        } catch (OutOfMemoryError|IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotatedBitmap;
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to degrees of rotation: ROTATE_90 gives 90, ROTATE_180 gives
     * 180 and ROTATE_270 gives 270. Every other value, including flipped and undefined
     * orientations, gives 0. So does any exception while opening or reading the file, which leaves
     * the image unrotated.
     */
    private int readExifRotation(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Re-enables saving after disableSaveButton disabled it.
     */
    @Override
    public void enableSaveButton() {
        saveButton.setEnabled(true);
    }

    @Override
    public void setPhotoUri(Uri uri) {
        // Looks up the image's file path in the MediaStore DATA column only to read its EXIF
        // orientation; the bitmap itself is still decoded from the URI.
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
            // Nothing is loaded when the query yields no row
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 for an absent column. Clamping to 0 reads the first
                // projected column, which is DATA since it is the only one in the projection.
                int columnIndex = Math.max(0, column_index);
                String filePath = cursor.getString(columnIndex);

                // Without a path there is no EXIF to read, so the image is loaded with rotation 0.
                if (filePath != null) {
                    int rotation = readExifRotation(filePath);
                    Bitmap bitmap = loadBitmap(uri, rotation);
                    if (bitmap == null) {
                        imageLoadFailSubject.onNext("banana");
                    } else {
                        cropView.setImageBitmap(bitmap);
                    }
                } else {
                    Bitmap bitmap = loadBitmap(uri, 0);
                    if (bitmap == null) {
                        imageLoadFailSubject.onNext("banana");
                    } else {
                        cropView.setImageBitmap(bitmap);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the query or decoding becomes a load failure, and the finally
            // block still closes the cursor.
            imageLoadFailSubject.onNext("banana");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void setImageSource(File file, Uri uri) {
        // The rotation comes from the file path while the pixels come from the URI, so both must
        // name the same image. The file is deleted afterwards whether or not decoding succeeded.
        int rotation = readExifRotation(file.getPath());
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);

        Bitmap bitmap = loadBitmap(uri, rotation);
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
        } else {
            imageLoadFailSubject.onNext("banana");
        }

        // A SecurityException from delete is swallowed, so the view stays usable when the file
        // cannot be removed.
        try {
            file.delete();
        } catch (SecurityException e) {
            // no-op
        }
    }

    /**
     * Saving stays disabled until enableSaveButton runs.
     */
    @Override
    public void disableSaveButton() {
        saveButton.setEnabled(false);
    }

    @Override
    public void showSaveError() {
        // The title, message and button text come from raw resource ids, passed to getString with
        // no format arguments.
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                formatString(2131820952),
                formatString(2131820950),
                formatString(2131820951));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unlike showSaveError, this dialog's dismiss listener also emits on loadFailedDismissSubject,
     * the one signal subscribers get that the user closed the load error.
     */
    @Override
    public void showLoadError() {
        final FreenetDialog dialog = new FreenetDialog(getContext(),
                formatString(2131820955),
                formatString(2131820953),
                formatString(2131820954));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                loadFailedDismissSubject.onNext("banana");
            }
        });
        dialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The hosting Context must implement IUpdatePhotoContainer, or this cast throws
     * ClassCastException.
     */
    @Override
    public IUpdatePhotoContainer getContainer() {
        return (IUpdatePhotoContainer) getContext();
    }

    /**
     * Returns the subject itself, typed as Observable, so callers get only its subscribe side.
     */
    @Override
    public Observable<String> getSaveButtonClickObservable() {
        return saveClickSubject;
    }

    @Override
    public Observable<Object> getImageLoadFailObservable() {
        return imageLoadFailSubject;
    }

    @Override
    public Observable<Object> getLoadFailedDialogDismissObservable() {
        return loadFailedDismissSubject;
    }

    /**
     * Attaching here rather than in the constructor ties the presenter to the time the view is in
     * a window, and onDetachedFromWindow undoes it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView(this);
    }
}
