// Stand-in for Room's QueryInterceptorStatement: its SQL (b), bind arguments (e) and query callback (d).
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class QueryInterceptorStatement {
    public final RoomDatabase.QueryCallback d;
    public final String b;
    public final List<Object> e = new ArrayList<>();

    public QueryInterceptorStatement(String sql, RoomDatabase.QueryCallback queryCallback) {
        b = sql;
        d = queryCallback;
    }
}
