// Stand-in for the Teads Coil fork's RealBitmapReferenceCounter: only its bitmap pool.
package tv.teads.coil.bitmap;

public final class RealBitmapReferenceCounter {
    public final BitmapPool b;

    public RealBitmapReferenceCounter(BitmapPool pool) {
        b = pool;
    }
}
