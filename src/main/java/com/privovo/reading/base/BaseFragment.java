/*
 * Base fragment whose onCreateView gets its view from the subclass's createView and then calls
 * afterCreateView before returning it. afterCreateView can therefore use the view, although the
 * view is not yet attached to its container.
 */
package com.privovo.reading.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);

        afterCreateView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载布局
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 最后进行的操作
     */
    protected abstract void afterCreateView();
}
