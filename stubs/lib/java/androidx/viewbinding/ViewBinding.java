// Stand-in for androidx.viewbinding.ViewBinding: the interface every generated layout binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
