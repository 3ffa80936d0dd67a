/*
 * Shows short toasts built from a custom layout with a message. Each overload ends in the
 * three-argument show, which inflates the view, sets the short duration and displays it. The
 * boolean overloads choose between an ok and an error drawable id, and the duration overloads post
 * a cancel on the toast's view to end it sooner.
 */
package com.jalsalia.vsmei.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsalia.vsmei.R;

/**
 * 吐司
 * 
 */
public class ToastManager
{
    /**
     * 显示toast
     * 
     * @param paramContext
     * @param paramString
     */
    public static void show(Context paramContext, boolean paramBoolean, String paramString){
        // true chooses the ok drawable and false the error drawable.
        ToastManager.show(paramContext, paramBoolean?R.drawable.toast_ok_icon:R.drawable.toast_error_icon, paramString);
    }
    
    

    public static void show(Context paramContext, String paramString)
    {
        // An icon id of 0 means no particular icon.
        ToastManager.show(paramContext, 0, paramString);
    }
    
    
    /**
     * 显示toast
     * 
     * @param paramContext
     * @param paramString
     */
    public static void show(Context paramContext,boolean paramBoolean, int paramResId){
        ToastManager.show(paramContext, paramBoolean?R.drawable.toast_ok_icon:R.drawable.toast_error_icon,
                paramContext.getResources().getString(paramResId));
    }

    /**
     * 显示toast
     * 
     * @param paramContext
     *            上下文
     * @param paramResId
     *            图片ID
     * @param paramString
     *            内容
     */
    public static synchronized Toast show(Context paramContext, int paramResId, String paramString)
    {
        // Synchronized on the class, so concurrent callers build and show their toasts one at a
        // time.
        Toast toast = new Toast(paramContext);
        toast.setView(getToastView(paramContext, paramResId, paramString));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * 显示toast
     * 
     * @param paramContext
     * @param paramString
     * @param durationInMs
     */
    public static void show(Context paramContext, String paramString, final int durationInMs)
    {
        show(paramContext, 0, paramString, durationInMs);
    }

    /**
     * 显示toast
     * 
     * @param paramContext
     *            上下文
     * @param resID
     *            图片Id
     * @param paramString
     *            内容
     * @param durationInMs
     *            显示的持续时间
     */
    public static synchronized void show(Context paramContext, int resID, String paramString,
            final int durationInMs)
    {
        // The toast is shown for the short length first; the delayed cancel can only end it
        // sooner, not keep it longer.
        Toast toast = show(paramContext, resID, paramString);
        if (null != toast)
        {
            final Toast _toast = toast;
            // Cancels 500 ms before durationInMs: 1500 gives a cancel after 1000 ms. With a value
            // of 500 or less the delay is zero or negative and the cancel runs at the next chance.
            toast.getView().postDelayed(new Runnable()
            {
            
                @Override
                public void run()
                {
                   _toast.cancel();
                }
            }, durationInMs - 500);
        }
    }

    /**
     * 
     * @param context
     * @param isCorrect
     * @param msg
     * @param durationInMs
     */
    public static void show(Context context, boolean isCorrect, String msg,
            int durationInMs)
    {
        ToastManager.show(context, isCorrect ? R.drawable.toast_ok_icon
                : R.drawable.toast_error_icon, msg, durationInMs);
    }

    private static View getToastView(Context paramContext, int iconID, String paramString)
    {
        // Inflated with no parent because the toast holds the view itself; only the message text
        // is filled in here.
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.toast, null);
        ((TextView) localView.findViewById(R.id.message)).setText(paramString);
        return localView;
    }
}
