// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served): what every
// generated Item...Binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
