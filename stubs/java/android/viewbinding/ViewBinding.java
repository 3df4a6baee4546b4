// Stand-in for the data-binding viewbinding artifact: only the member ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
