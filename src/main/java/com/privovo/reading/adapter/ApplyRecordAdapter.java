/*
 * Lists certificate applications as plain rows, adding no selection or per-row binding to the base
 * adapter.
 */
package com.privovo.reading.adapter;

import com.privovo.reading.bean.Certificate;

/**
 * Certificate applications; the item layout's binding shows number, class hours and date itself.
 */
public class ApplyRecordAdapter extends ListAdapter<Certificate> {

    public ApplyRecordAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }
}
