/*
 * Centered popup with a name field, a confirm button and a cancel button. Confirm hands a
 * non-blank name to whoever listens for EditNameEvent on the default bus.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.privovo.reading.R;
import com.privovo.reading.event.EditNameEvent;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the name to print on the certificate and posts it as EditNameEvent. It stays open until
 * the one who showed it dismisses it.
 */
public class EditPopup extends CenterPopupView {

    public EditPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_edit_name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Final so the click listener can read it.
        final EditText nameEdit = findViewById(R.id.et_name);
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                // Checked after trimming, so a name of only spaces is refused with a toast and
                // nothing is posted.
                if (StringUtil.isBlank(name)) {
                    ToastUtil.showShort("请输入姓名！");
                    return;
                }
                // The popup is not closed here, and a second tap posts again, since nothing stops
                // repeated confirms.
                EventBus.getDefault().post(new EditNameEvent(name));
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes; no event is posted.
                dismiss();
            }
        });
    }
}
