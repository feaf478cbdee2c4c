/*
 * Handles WebView download requests by asking the user to confirm, requesting external-storage
 * write permission, and queuing the file with the system DownloadManager into the public Downloads
 * directory. A completion receiver, registered once on the application context, looks up the
 * finished download and opens it with an ACTION_VIEW intent, or with an install-package intent for
 * APK content. If queuing throws, the URL is handed to another app through ACTION_VIEW instead.
 * The host supplies the activity and context for dialogs, permission requests, system services and
 * the fallback launch.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.system.Os;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionApply;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionCallBack;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class WebDownloadListener implements DownloadListener {
    private ISuperWebHost host;
    /**
     * Set only after the completion receiver registers successfully, so later downloads reuse one
     * registration instead of registering the same receiver again.
     */
    private boolean hasDMObserved;
    private BroadcastReceiver mDownloadListener = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context0, Intent intent) {
            try {
                // Only the download-complete broadcast is acted on, and any Throwable in the whole
                // handler is caught, so a failure anywhere here simply ends handling without
                // opening anything.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // -1 is the default passed to getLongExtra, so it means the broadcast carried
                    // no download id.
                    if(downloadId==-1) return;
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    String filePath = null;
                    DownloadManager downloadManager = (DownloadManager) context0.getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downloadManager == null) return;
                    try (Cursor c = downloadManager.query(query)) {
                        if (c != null) {
                            // An empty cursor or any status other than STATUS_SUCCESSFUL returns
                            // before an intent is built.
                            if (c.moveToFirst()) {
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                switch (status) {
                                    case DownloadManager.STATUS_SUCCESSFUL:
                                        // The local-filename column is read only before Android N;
                                        // on N and later the path is resolved from an opened file
                                        // descriptor further down.
                                        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.N) {
                                            filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                        }
                                        break;
                                    default:
                                        return;
                                }
                            } else {
                                return;
                            }
                        }
                    }
                    Intent install = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
                    // receiver context rather than an activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setAction(Intent.ACTION_VIEW);
                    Uri result;
                    if (Build.VERSION.SDK_INT< Build.VERSION_CODES.N){
                        // Before N a plain file URI is passed; from N on, file URIs in intents are
                        // refused, so a FileProvider content URI with a read grant is used
                        // instead.
                        result = Uri.fromFile(new File(filePath));
                    }else{
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try (ParcelFileDescriptor pfdDownloadFile = downloadManager.openDownloadedFile(downloadId)) {
                            // Reading the /proc/self/fd link of the opened descriptor yields the
                            // download's real filesystem path, which FileProvider needs;
                            // try-with-resources closes the descriptor right after.
                            filePath= Os.readlink("/proc/self/fd/"+pfdDownloadFile.getFd());
                        }
                        // The authority is the package name plus ".kfp"; getUriForFile throws
                        // unless a FileProvider with that authority covers this path, and the
                        // outer catch then drops the open.
                        result = FileProvider.getUriForFile(context0,context0.getPackageName()+".kfp", new File(filePath));
                    }

                    String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
                    String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                    // A generic octet-stream type is replaced by the type mapped from the
                    // extension, e.g. "report.pdf" becomes application/pdf; if the extension maps
                    // to nothing, nothing is opened, and with no extension the octet-stream type
                    // is kept.
                    if ("application/octet-stream".equalsIgnoreCase(mimeType)) {
                        if (!TextUtils.isEmpty(extension)) {
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            if(TextUtils.isEmpty(mimeType))return;
                        }
                    }
                    // APK content switches the action to ACTION_INSTALL_PACKAGE so the system
                    // installer handles it rather than a generic viewer.
                    if ("application/vnd.android.package-archive".equalsIgnoreCase(mimeType)) {
                        install.setAction(Intent.ACTION_INSTALL_PACKAGE);
                    }
                    install.setDataAndType(result, mimeType);
                    context0.startActivity(install);
                }
            } catch (Throwable ignore) {
            }
        }
    };

    /**
     * Every dialog, permission request, system-service lookup and fallback launch goes through
     * this host.
     */
    public WebDownloadListener(ISuperWebHost host){
        this.host=host;
    }


    private void downloadFile(String mUrl, String mimetype, String name) {
        final String url=mUrl;
        final String mime=mimetype;
        final String na=name;
        // The host activity is cast to FragmentActivity, so the host must supply one or the cast
        // throws before any permission request.
        PermissionApply.applyPermission((FragmentActivity) host.getActivity(), Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionCallBack() {
            @Override
            public void onRequestPermissionsResult(List<PermissionInfo> permissions) {
                // Each returned permission entry is handled on its own: a granted one starts the
                // download, a denied one shows a toast saying the permission was not given.
                for(PermissionInfo p : permissions){
                    if(p.granted){
                        downloadFileInner(url,mime,na);
                    }else{
                        ToastUtils.showToast(host.getActivity(),"未给予相关权限" );
                    }
                }
            }
        });
    }

    /**
     * Fallback that lets another app handle the URL; any exception from parsing or launching is
     * ignored.
     */
    private void downloadFileByOther(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.startActivity(intent);
        } catch (Exception x) {
        }

    }

    private void downloadFileInner(String url, String mimetype, String fileName) {
        try {
            // Registration happens on the first download and uses the application context so it is
            // not tied to the current activity; a failure leaves the flag false so the next
            // download retries.
            if (!hasDMObserved) {
                try {
                    IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    host.getContext().getApplicationContext().registerReceiver(mDownloadListener, intentFilter);
                    hasDMObserved = true;
                } catch (Throwable ignore) {
                    hasDMObserved = false;
                }
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimetype);
            // The notification stays visible during and after the download, and the file is saved
            // under the given name in the public Downloads directory and exposed to the media
            // scanner.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.allowScanningByMediaScanner();
            DownloadManager manager = (DownloadManager) host.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // Any exception in this block, including a null DownloadManager or a URL it rejects,
            // falls back to opening the URL in another app.
            manager.enqueue(request);
        } catch (Exception s) {
            downloadFileByOther(url);
        }
    }

    /**
     * Called by WebView; builds the confirm dialog and starts the permission and download flow
     * only when the positive button is pressed.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
        final String url0=url;
        // Guessed from the URL, Content-Disposition header and MIME type; used both in the dialog
        // text and as the saved filename.
        final String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // Size in MB to two decimals via integer math: 5242880 bytes gives 524288000/1024/1024 =
        // 500, then 5.0. Anything under about 10 KB, or an unknown length of -1, truncates to 0
        // and the dialog shows the size as unknown.
        long finalsize=contentLength*100L/1024/1024;
        double sizeMB = (double)(finalsize)/100;
        String length;
        if(sizeMB>0) {
            length = "文件:" + name + "\n大小:" + sizeMB+"M";
        }else{
            length = "文件:" + name + "\n大小:" + "未知";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext()).setMessage(length)
                .setTitle("下载确认").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        downloadFile(url0, mimetype, name);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create() ;
        alertDialog.show();
    }

    /**
     * Returns the same receiver instance that downloadFileInner registers, so it can be passed to
     * unregisterReceiver; hasDMObserved tells whether it is currently registered.
     */
    public BroadcastReceiver getDownloadReceiver(){
        return mDownloadListener;
    }
    public boolean hasDMObserved(){
        return hasDMObserved;
    }
}
