// Stand-in for the Teads SDK's ImageDownloader: b() hands a downloaded bitmap to the callback.
package tv.teads.sdk.utils.imageManager;

import android.graphics.Bitmap;

public final class ImageDownloader {
    public interface ImageDownloaderCallback {
        void onImageDownloaded(Bitmap bitmap);
    }

    public static void b(ImageDownloader downloader, ImageDownloaderCallback callback, Bitmap bitmap) {
        callback.onImageDownloaded(bitmap);
    }
}
