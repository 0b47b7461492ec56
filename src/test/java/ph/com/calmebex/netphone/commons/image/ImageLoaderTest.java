package ph.com.calmebex.netphone.commons.image;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** A local image file comes back through the callback as a bitmap. */
    @Test
    public void downloadImageLoadsALocalFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "image.png");
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        final AtomicReference<Bitmap> loaded = new AtomicReference<>();
        IImageLoader.Callback callback = new IImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                loaded.set(bitmap);
            }

            @Override
            public void onError() {
            }
        };
        new ImageLoader(app).downloadImage("file://" + file.getAbsolutePath(), callback);

        for (int i = 0; i < 100 && loaded.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(loaded.get());
    }
}
