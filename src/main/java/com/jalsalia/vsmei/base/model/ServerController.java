/*
 * Wraps a BaseServerInterface callback with UI feedback for a server call. Each of businessStart,
 * businessSuccess and businessFail posts to the main looper. The posted work updates the optional
 * progress dialog and the optional LoadingLayout, then forwards to the wrapped callback.
 * Configuration is chained through setters that return this. Once the progress dialog is
 * dismissed, isCancled becomes true and later success and failure calls are dropped silently.
 * businessStart does not check cancellation.
 */
package com.jalsalia.vsmei.base.model;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.jalsalia.vsmei.base.interfaces.BaseServerInterface;
import com.jalsalia.vsmei.base.network.BaseResponse;
import com.jalsalia.vsmei.base.widget.CustomProgressDialog;
import com.jalsalia.vsmei.base.widget.LoadingLayout;

public class ServerController implements BaseServerInterface {
    /**
     * Defaults to true. It is applied when the dialog is created, and again whenever
     * setbIsCancleable runs after that, so the two setters work in either order.
     */
    private boolean bIsCancleable = true;
    private boolean bShowProcess = false;
    private boolean bShowToastIfError = false;
    private boolean bShowDialogIfError = false;
    /**
     * Set only by the dialog's dismiss listener and never reset, so a single dismissal silences
     * every later result from this controller.
     */
    private boolean isCancled = false;
    public LoadingLayout loadingLayout = null;

    private BaseServerInterface callBackInterface;
    private CustomProgressDialog progressDialog;
    private Context context;

    public ServerController(Context context) {
        this.context = context;
    }

    @Override
    public void businessStart() {
        // A null context turns every callback into a no-op, including the one that would be
        // forwarded.
        if (context == null) {
            return;
        }

        // Posting to the main looper lets callers invoke this from a worker thread. The flags and
        // fields are read when the Runnable runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The dialog exists only if setbShowProcess(true) ran, which also sets this flag.
                if (bShowProcess) {
                    progressDialog.onLoadingStart();
                }
                if (loadingLayout != null) {
                    loadingLayout.onLoadingStart();
                }

                if (callBackInterface != null) {
                    callBackInterface.businessStart();
                }
            }
        });
    }

    @Override
    public void businessSuccess() {
        // Cancellation is checked before posting, so a dismissal after the post does not stop the
        // posted work.
        if (context == null || isCancled) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bShowProcess) {
                    progressDialog.onLoadingFinish();
                }
                if (loadingLayout != null) {
                    loadingLayout.onLoadingFinish();
                }
                if (callBackInterface != null) {
                    callBackInterface.businessSuccess();
                }
            }
        });
    }

    /**
     * Ignores the response and behaves exactly like businessSuccess.
     */
    @Deprecated
    public void businessSuccessWithResponse(BaseResponse response){
        businessSuccess();
    }

    @Override
    public void businessFail(final ServerErrorResult data) {
        if (context == null || isCancled) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bShowProcess) {
                    // data is dereferenced here and below, so businessFail needs a non-null
                    // result. Its code and message go to both the dialog and the layout.
                    progressDialog.onLoadFail(data.code, data.errorStr);
                }
                if (loadingLayout != null) {
                    loadingLayout.onLoadFail(data.code, data.errorStr);
                }

                if (callBackInterface != null) {
                    callBackInterface.businessFail(data);
                }
            }
        });
    }

    public ServerController setbShowProcess(boolean bShowProcess) {
        this.bShowProcess = bShowProcess;
        if (bShowProcess) {
            // The dialog comes from CustomProgressDialog.getInstance(context), and the cancelable
            // value set so far is applied immediately.
            progressDialog = CustomProgressDialog.getInstance(context);
            progressDialog.setCancelable(bIsCancleable);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal of the dialog, for whatever reason, marks this controller
                    // cancelled.
                    isCancled = true;
                }
            });
        }
        return this;
    }

    public ServerController setbIsCancleable(boolean bIsCancleable) {
        this.bIsCancleable = bIsCancleable;
        // Before setbShowProcess(true) there is no dialog, so only the field changes here; the
        // value is applied when the dialog is created.
        if (progressDialog != null) {
            progressDialog.setCancelable(bIsCancleable);
        }
        return this;
    }

    public ServerController setCallBackInterface(BaseServerInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
        return this;
    }

    public ServerController setLoadingLayout(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
        return this;
    }

}
