/*
 * A full-screen dialog that shows a download's total size and progress, with a cancel text that
 * forwards clicks to the listener the caller supplies. Call setTotalSize before the download to
 * reset the bar, then call setProgress as data arrives.
 */
package com.obvalio.provider.MBase.Utils.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvalio.commongroup.Utils.helper.StorageUtils;
import com.obvalio.provider.R;

public class DownloadProgressDialog extends Dialog implements View.OnClickListener {

    public DownloadProgressDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context, R.style.MyFullDialogNoDim);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        this.setContentView(R.layout.videodownload_dialog);
        this.context = context;

        progressBar = (ProgressBar) this.findViewById(R.id.process_pb);
        cancelView = (TextView) this.findViewById(R.id.updatebtncancel_tv);
        progressTextView = (TextView) this.findViewById(R.id.process_tv);

        // Only the cancel text gets the caller's listener; the dialog's own onClick is not
        // registered on any view.
        this.cancelView.setOnClickListener(onClickListener);
    }

    private Context context;

    private ProgressBar progressBar;
    private TextView cancelView;
    private TextView progressTextView;

    public void setTotalSize(long totalSize) {
        // The bar is reset to 0 each time, and the tip shows the size as formatted by
        // StorageUtils.formatSize.
        progressBar.setProgress(0);
        String sMsg = String.format(context.getResources().getString(R.string.playback_download_tip), StorageUtils.formatSize(totalSize));
        this.progressTextView.setText(sMsg);
    }

    public void setProgress(int progress) {
        // The value is passed straight to the bar, which clamps it to its range.
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View view) {

    }
}
