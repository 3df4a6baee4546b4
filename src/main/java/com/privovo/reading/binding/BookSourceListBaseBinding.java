package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class BookSourceListBaseBinding extends ViewDataBinding {

    /**
     * The Footer.
     */
    @NonNull
    public final BaseFlagPanelBinding footer;
    /**
     * The Book list.
     */
    @NonNull
    public final RecyclerView bookList;
    /**
     * The Download list.
     */
    @NonNull
    public final RecyclerView downloadList;
    /**
     * The Site list.
     */
    @NonNull
    public final RecyclerView siteList;
    /**
     * The Book label.
     */
    @NonNull
    public final TextView bookLabel;
    /**
     * The Download label.
     */
    @NonNull
    public final TextView downloadLabel;
    /**
     * The Site label.
     */
    @NonNull
    public final TextView siteLabel;

    /**
     * Instantiates a new Book source list base binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param _footer               the footer
     * @param _bookList             the book list
     * @param _downloadList         the download list
     * @param _siteList             the site list
     * @param _bookLabel            the book label
     * @param _downloadLabel        the download label
     * @param _siteLabel            the site label
     */
    protected BookSourceListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BaseFlagPanelBinding _footer
        , RecyclerView _bookList
        , RecyclerView _downloadList
        , RecyclerView _siteList
        , TextView _bookLabel
        , TextView _downloadLabel
        , TextView _siteLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = _footer;
        setContainedBinding(this.footer);
        this.bookList = _bookList;
        this.downloadList = _downloadList;
        this.siteList = _siteList;
        this.bookLabel = _bookLabel;
        this.downloadLabel = _downloadLabel;
        this.siteLabel = _siteLabel;
    }

}
