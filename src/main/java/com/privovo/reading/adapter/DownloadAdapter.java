/*
 * Binds a downloadable resource row whose progress button either opens a file already downloaded
 * or starts its download. The local path of a finished download is stored in PrefsUtil under the
 * resource id and copied into the button's tag. bindItem reads it back on each bind, and the click
 * handler uses the tag to choose between opening and downloading. startDownload builds a target
 * path inside the app download directory and refuses any path outside it. It then runs a
 * FileDownloader task whose listener moves the button's progress and returns it to state 0 when
 * the download completes or fails.
 */
package com.privovo.reading.adapter;

import android.content.ActivityNotFoundException;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.DownloadItemBindingBase;
import com.privovo.reading.bean.Resource;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.utils.DensityUtils;
import com.privovo.reading.utils.FileOpenUtils;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.StorageUtils;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.io.IOException;

public class DownloadAdapter extends ListAdapter<Resource> {

    public DownloadAdapter(int viewType, int variableId) {
        super(viewType, variableId);

    }

    @Override
    protected void bindItem(final ViewDataBinding viewBinding, final Resource item) {
        final DownloadItemBindingBase binding = (DownloadItemBindingBase) viewBinding;
        // A stored path counts only if it is non-blank and the file still exists, so a file
        // deleted outside the app puts the row back into the download state.
        String path = PrefsUtil
            .getString(ReadingApp.getAppContext(), item.getResourceId(), "");
        if (!StringUtil.isBlank(path) && new File(path).exists()) {
            binding.downloadButton.setCurrentText("");
            binding.downloadButton.setTag(path);
        } else {
            binding.downloadButton.setCurrentText("");
            binding.downloadButton.setTag(null);
        }
        // spToPx converts 14sp into pixels for the button's text size.
        binding.downloadButton
            .setTextSize(DensityUtils.spToPx(14.0F, binding.downloadButton.getContext()));
        // Progress runs from 0 to 100, which matches the percentage computed in the progress
        // callback.
        binding.downloadButton.setMaxProgress(100);
        // State 0 is the idle state the click handler acts on. State 1 is set while a download
        // runs, so taps during a download do nothing.
        binding.downloadButton.setState(0);
        binding.downloadButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's context is cast to CourseActivity, so any other host context
                    // makes this cast throw. An unpaid course shows a toast and stops here.
                    if (!((CourseActivity) binding.downloadButton.getContext()).checkPaid()) {
                        ToastUtil.showShort("");
                        return;
                    }
                    if (binding.downloadButton.getState() == 0) {
                        // The tag holds the local file path once the resource is downloaded.
                        String path = (String) binding.downloadButton.getTag();
                        if (path != null) {
                            // ActivityNotFoundException, raised when no installed app can open the
                            // file, is caught on its own. Any other failure is toasted and also
                            // reported through CrashReport.postCatchedException.
                            try {
                                FileOpenUtils.openFile(binding.downloadButton.getContext(), path);
                            } catch (ActivityNotFoundException e) {
                                ToastUtil.showShort("");
                            } catch (Exception e) {
                                ToastUtil.showShort("");
                                CrashReport.postCatchedException(e);
                            }
                        } else {
                            // Moving to state 1 before the download starts keeps repeated taps
                            // from launching a second download.
                            binding.downloadButton.setState(1);
                            startDownload(item, binding.downloadButton);
                        }
                    }
                }
            });


    }

    /**
     * Downloads the resource into the app download directory, using its resource link as the
     * relative file path. The same link is appended to the server attachment base to form the
     * remote URL, and progress is reported on the given button.
     */
    public void startDownload(final Resource resource,
        final AnimDownloadProgressButton button) {
        String url = resource.getResourceLink();
        String downloadDir = String.valueOf(StorageUtils.getDownloadDir(ReadingApp.getAppContext()));
        // The link is joined onto the directory as a relative path, so segments such as ".." could
        // lead outside it. isInsideDir checks the canonical result before anything is written.
        String targetPath = downloadDir + File.separator + url;
        if (!isInsideDir(new File(downloadDir), new File(targetPath))) {
            button.setCurrentText("");
            button.setState(0);
            ToastUtil.showShort("");
            return;
        }
        // FileDownloader needs setup with a context before getImpl is used.
        FileDownloader.setup(button.getContext());
        FileDownloader.getImpl()
            .create("http://www.reading-files.example/attach/" + url)
            .setPath(targetPath)
            .setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(new FileDownloadListener() {
                @Override
                protected void connected(BaseDownloadTask task, String etag,
                    boolean isContinue, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // The totalBytes > 0 guard avoids dividing by zero when the size is unknown.
                    // The long multiply prevents overflow: 30,000,000 of 60,000,000 bytes gives
                    // 3,000,000,000 before dividing, which is more than an int holds, and the
                    // result is 50.
                    if (totalBytes > 0) {
                        button.setProgressText("", (int) (soFarBytes * 100L / totalBytes));
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // The path is saved under the resource id before it is checked, so the next
                    // bind validates it again and ignores a missing file.
                    PrefsUtil
                        .setString(ReadingApp.getAppContext(), resource.getResourceId(),
                            task.getTargetFilePath());
                    if (!StringUtil.isBlank(task.getTargetFilePath()) && new File(task.getTargetFilePath()).exists()) {
                        button.setCurrentText("");
                        button.setTag(task.getTargetFilePath());
                    } else {
                        button.setCurrentText("");
                    }
                    // Returning to state 0 lets the next tap open the file through the tag, or
                    // download again if no tag was set.
                    button.setState(0);
                }

                @Override
                protected void blockComplete(BaseDownloadTask task) {
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // On error the button returns to idle with its tag unchanged, so the next tap
                    // tries the download again.
                    button.setCurrentText("");
                    button.setState(0);
                    ToastUtil.showShort("");
                }

                @Override
                protected void retry(BaseDownloadTask task,
                    Throwable ex, int retryingTimes, int soFarBytes) {
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            })
            .start();
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. Adding a
     * trailing separator to the base stops a sibling such as "downloads2" from matching
     * "downloads". An IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
