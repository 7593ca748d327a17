// Stand-in for Room's QueryInterceptorDatabase: the query callback (c) its logging runnables report to.
package androidx.room;

public final class QueryInterceptorDatabase {
    public final RoomDatabase.QueryCallback c;

    public QueryInterceptorDatabase(RoomDatabase.QueryCallback queryCallback) {
        c = queryCallback;
    }
}
