/*
 * Loads a theme's resources and sorts them into three lists, web sites, books and downloads, each
 * shown under its own label in the bound layout. A list with no entries has its label and
 * RecyclerView hidden; otherwise a new adapter is built and filled on every load. Site rows and
 * book rows share one click listener, which checks the resource link and then opens it with
 * ACTION_VIEW. Download rows get no click listener here. A blank, malformed or unopenable link
 * produces a toast, and the malformed and unopenable cases also send an exception to the crash
 * reporter.
 */
package com.privovo.reading.course;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import com.privovo.reading.R;
import com.privovo.reading.adapter.DownloadAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.Resource;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.binding.BookSourceListBaseBinding;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.BindingPresenter;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ResourceListTask extends BindingPresenter<List<Resource>> {

    private BookSourceListBaseBinding resourcesBinding;
    private String themeId;

    public ResourceListTask(BookSourceListBaseBinding binding, String themeId) {
        // The binding's footer view goes to the base class, and the whole binding is kept so the
        // labels and lists can be reached later.
        super(binding.footer);
        resourcesBinding = binding;
        this.themeId = themeId;
    }

    @Override
    protected Call<ResultInfo<List<Resource>>> createCall() {
        return ApiClient.courseApi.getThemeResources(themeId);
    }

    @Override
    protected void handleData(List<Resource> result) {
        final List<Resource> sites = new ArrayList<>();
        final List<Resource> books = new ArrayList<>();
        final List<Resource> downloads = new ArrayList<>();

        // resource type 1: web site, 2: book, 3: downloadable file
        for (int i = 0; i < result.size(); i++) {
            Resource r = result.get(i);
            if (r.getResourceType() == 1) {
                sites.add(r);
            } else if (r.getResourceType() == 2) {
                books.add(r);
            } else if (r.getResourceType() == 3) {
                downloads.add(r);
            }
        }

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data) {
                Resource res = (Resource) data;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // A null link becomes an empty string, and surrounding spaces are removed before
                // any check runs.
                String link = res.getResourceLink() == null ? "" : res.getResourceLink().trim();
                if (StringUtil.isBlank(link)) {
                    ToastUtil.showShort("链接地址为空");
                    return;
                }
                // Both checks must pass: Patterns.WEB_URL tests the shape of the text, and
                // URLUtil.isValidUrl tests whether it starts with a scheme it recognises. A link
                // that fails either check goes to the else branch and is reported as an error.
                if (Patterns.WEB_URL.matcher(link).matches() && URLUtil.isValidUrl(link)) {
                    try {
                        intent.setData(Uri.parse(link));
                        // Because the listener is shared, the context of siteList starts the
                        // activity for clicks in both the site list and the book list.
                        resourcesBinding.siteList.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.showShort("找不到打开软件，请安装浏览器App");
                        CrashReport.postCatchedException(e);
                    } catch (Exception e) {
                        ToastUtil.showShort("链接地址访问异常：" + link);
                        CrashReport.postCatchedException(e);
                    }
                } else {
                    ToastUtil.showShort("链接地址无法访问：" + link);
                    CrashReport.postCatchedException(new RuntimeException("【02】链接地址错误：" + link));
                }
            }
        };

        if (sites.size() == 0) {
            resourcesBinding.siteLabel.setVisibility(View.GONE);
            resourcesBinding.siteList.setVisibility(View.GONE);
        } else {
            resourcesBinding.siteLabel.setVisibility(View.VISIBLE);
            resourcesBinding.siteList.setVisibility(View.VISIBLE);
            // Since a new adapter is made on each load, a second load replaces the site rows
            // instead of adding to them.
            ListAdapter siteListAdapter = new ListAdapter(R.layout.item_refer_site, 5);
            siteListAdapter.setItemClickListener(listener);
            resourcesBinding.siteList.setAdapter(siteListAdapter);
            siteListAdapter.appendItems(sites);
        }

        if (books.size() == 0) {
            resourcesBinding.bookLabel.setVisibility(View.GONE);
            resourcesBinding.bookList.setVisibility(View.GONE);
        } else {
            resourcesBinding.bookLabel.setVisibility(View.VISIBLE);
            resourcesBinding.bookList.setVisibility(View.VISIBLE);
            ListAdapter booksAdapter = new ListAdapter(R.layout.item_recommend_book, 5);
            booksAdapter.setItemClickListener(listener);
            resourcesBinding.bookList.setAdapter(booksAdapter);
            booksAdapter.appendItems(books);
        }

        if (downloads.size() == 0) {
            resourcesBinding.downloadLabel.setVisibility(View.GONE);
            resourcesBinding.downloadList.setVisibility(View.GONE);
        } else {
            resourcesBinding.downloadLabel.setVisibility(View.VISIBLE);
            resourcesBinding.downloadList.setVisibility(View.VISIBLE);
            // Download rows use DownloadAdapter and are not given the shared listener.
            DownloadAdapter downloadAdapter = new DownloadAdapter(R.layout.item_res_download, 5);
            resourcesBinding.downloadList.setAdapter(downloadAdapter);
            downloadAdapter.appendItems(downloads);
        }
    }
}
