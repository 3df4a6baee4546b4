/*
 * Holds the state of a download row binding: the resource and listener that a subclass's setters
 * fill, and final references to the progress button and the name TextView. The subclass
 * constructor passes both views in once, taken from its mapped view array.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.Resource;
import com.privovo.reading.listener.ItemClickListener;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

public abstract class DownloadItemBindingBase extends ViewDataBinding {
    protected Resource resource;
    protected ItemClickListener listener;
    @NonNull
    public final AnimDownloadProgressButton downloadButton;
    @NonNull
    public final TextView nameText;

    protected DownloadItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AnimDownloadProgressButton downloadButton
        , TextView nameText
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.downloadButton = downloadButton;
        this.nameText = nameText;
    }

}
