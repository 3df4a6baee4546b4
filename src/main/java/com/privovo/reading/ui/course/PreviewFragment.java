/*
 * Displays preview text that marks line breaks with <br/>. Both the argument path and the event
 * path trim the text, drop one trailing <br/> and turn the remaining tags into newlines. For
 * example, "Intro<br/>Part<br/>" becomes "Intro<br/>Part" once the last tag is removed, and then
 * "Intro\nPart", shown on two lines.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.binding.PreviewBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.event.LabelHolder;
import com.privovo.reading.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the course preview, first from arguments and then from each LabelHolder event. Registered
 * in afterCreateView and unregistered in onDestroy.
 */
public class PreviewFragment extends BaseFragment {

    private PreviewBaseBinding binding;
    private String previewText;

    public static PreviewFragment newInstance(String preview) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("preview", preview);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_preview, container, false);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        EventBus.getDefault().register(this);
        // Blank text leaves the view as the layout inflated it.
        previewText = getArguments().getString("preview");
        if (!StringUtil.isBlank(previewText)) {
            previewText = previewText.trim();
            if (previewText.endsWith("<br/>")) {
                // 5 is the length of "<br/>", so only one trailing tag is removed; another tag
                // just before it still becomes a newline.
                previewText = previewText.substring(0, previewText.length() - 5);
            }
            previewText = previewText.replace("<br/>", "\n");
            binding.previewText.setText(previewText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewEvent(LabelHolder holder) {
        // Unlike afterCreateView, the label is not blank-checked, and the result is trimmed again after
        // the breaks are replaced.
        previewText = holder.getLabel().trim();
        if (previewText.endsWith("<br/>")) {
            previewText = previewText.substring(0, previewText.length() - 5);
        }
        previewText = previewText.replace("<br/>", "\n").trim();
        binding.previewText.setText(previewText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
