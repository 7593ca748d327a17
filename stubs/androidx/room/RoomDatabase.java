// Stand-in for Room's RoomDatabase: only its QueryCallback.
package androidx.room;

import java.util.List;

public abstract class RoomDatabase {
    public interface QueryCallback {
        void onQuery(String sqlQuery, List<Object> bindArgs);
    }
}
