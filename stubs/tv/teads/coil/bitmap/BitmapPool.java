// Stand-in for the Teads Coil fork's BitmapPool: keeps the bitmaps put in it.
package tv.teads.coil.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class BitmapPool {
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
