// Stand-in for the prefs library's StringListWriter: a string list saved under a key with a separator.
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class StringListWriter {
    public final List<String> items = new ArrayList<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public StringListWriter(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
