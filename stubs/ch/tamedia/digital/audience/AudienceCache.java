// Stand-in for the audience SDK's AudienceCache: hands a value read from the cache to its listener.
package ch.tamedia.digital.audience;

import kotlin.jvm.internal.Ref;

public final class AudienceCache {
    public interface ReadFromCacheListener {
        void onReadFromCache(Object value);
    }

    public static void notifyListener(ReadFromCacheListener listener, Ref.ObjectRef<?> ref) {
        listener.onReadFromCache(ref.element);
    }
}
