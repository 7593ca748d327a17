// Stand-in for the Teads ExoPlayer fork's SphericalGLSurfaceView: its surface listeners, texture and surface.
package tv.teads.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView {
    public interface VideoSurfaceListener {
        void onVideoSurfaceDestroyed(Surface surface);
    }

    public final CopyOnWriteArrayList<VideoSurfaceListener> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;
}
