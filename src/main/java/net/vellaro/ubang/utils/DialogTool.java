/*
 * Builds two kinds of dialog. AlertDialogs carry plain messages; their buttons close the dialog
 * themselves and report through OptionClick. Layout dialogs have no title and a transparent
 * window; their views are wired by hand and closed through onOption. Both paths call the same
 * OnAlertDialogOptionListener, which is a class, so callers override only onClickOption. The red
 * envelope dialog and its open button are also kept in static fields, so other code can reach the
 * last one shown.
 */
package net.vellaro.ubang.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;

/**
 * The app's dialogs. Every option closes its dialog and is reported to the listener by position:
 * a one-button dialog has option 0; a two-button dialog has 0 for the left button and 1 for the
 * right one; the red envelope dialog has 0 for close and 1 for open.
 */
public class DialogTool {
    public static final String WENXINTISHI = "温馨提示";
    public static final String WENXINTISHI_CANCLE = "取消";
    public static final String WENXINTISHI_SURE = "确定";

    /**
     * The red envelope dialog shown last.
     */
    public static Dialog dialog;
    /**
     * The open button of that dialog.
     */
    public static ImageView ChaiIv;

    /**
     * Receives the option pressed; override onClickOption. The base method does nothing.
     */
    public static class OnAlertDialogOptionListener {
        /**
         * An empty body rather than an abstract method lets a caller override only what it needs,
         * or nothing at all.
         */
        protected void onClickOption(int position) {
        }
    }

    /**
     * Fills in a dialog built from a layout; rootView is the inflated layout.
     */
    public interface IDialogLayoutInit {
        void initLayout(View rootView, Dialog dialog);
    }

    /**
     * A dialog with one button (option 0). The listener may be null.
     */
    public static void showAlertDialogOptionThree(Context context, String title, String message, String option,
                                                  OnAlertDialogOptionListener listener) {
        AlertDialog.Builder builder = createBuilder(context, title, message);
        // OptionClick checks for a null listener itself, so a null listener still gives a button
        // that just closes the dialog.
        builder.setPositiveButton(option, new OptionClick(listener, 0));
        builder.show();
    }

    /**
     * A dialog with a left button (option 0) and a right button (option 1).
     */
    public static void showAlertDialogOptionFour(Context context, String title, String message, String leftOption,
                                                 String rightOption, OnAlertDialogOptionListener listener) {
        AlertDialog.Builder builder = createBuilder(context, title, message);
        // The negative slot reports 0 and the positive slot 1, whatever texts the caller passes.
        builder.setNegativeButton(leftOption, new OptionClick(listener, 0));
        builder.setPositiveButton(rightOption, new OptionClick(listener, 1));
        builder.show();
    }

    /**
     * An empty title or message is left out rather than shown blank.
     */
    private static AlertDialog.Builder createBuilder(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder;
    }

    /**
     * The red envelope offered to the user: the sender's avatar and name, the wish, and buttons to
     * close (option 0) or open it (option 1). Kept in dialog and ChaiIv.
     */
    public static void showRedEnvelopeDialogOption(Context context, String avatarUrl, String name, String content,
                                                   final OnAlertDialogOptionListener listener) {
        // Inflated with no parent because the dialog becomes its parent in createLayoutDialog.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope, null);
        final Dialog redDialog = createLayoutDialog(context, rootView);
        NetworkImageView avatarIv = (NetworkImageView) rootView.findViewById(R.id.iv_avatar);
        avatarIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        // The corner radius is given in dp and turned into pixels for the screen's density.
        avatarIv.setRounded(DisplayUtil.dip2px(context, 48));
        avatarIv.setImageUrl(avatarUrl, AgileVolley.getImageLoader());
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) rootView.findViewById(R.id.tv_tip)).setText(content);
        ImageView chaiIv = (ImageView) rootView.findViewById(R.id.iv_chai);
        chaiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open reports 1 before the dialog closes, so the listener can still use dialog
                // and ChaiIv while it is on screen.
                onOption(redDialog, listener, 1);
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOption(redDialog, listener, 0);
            }
        });
        // Overwritten on every call, so these always point at the newest red envelope dialog, even
        // after it has been closed.
        dialog = redDialog;
        ChaiIv = chaiIv;
        redDialog.show();
    }

    /**
     * A dialog showing the layout, not yet shown: the caller wires it in initLayout and shows it.
     */
    public static Dialog showCustomLayoutDialog(Context context, int layoutId, IDialogLayoutInit layoutInit) {
        View rootView = LayoutInflater.from(context).inflate(layoutId, null);
        Dialog layoutDialog = createLayoutDialog(context, rootView);
        // Called before returning, so the caller's views are wired before anyone can show the
        // dialog.
        layoutInit.initLayout(rootView, layoutDialog);
        return layoutDialog;
    }

    /**
     * A dialog without a title whose window background is transparent, so the layout draws its
     * own frame.
     */
    private static Dialog createLayoutDialog(Context context, View rootView) {
        Dialog layoutDialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        layoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutDialog.setContentView(rootView);
        layoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return layoutDialog;
    }

    /**
     * The listener runs first and the dialog is dismissed after it, so the listener sees the
     * dialog still open; with a null listener the dialog just closes.
     */
    private static void onOption(Dialog shown, OnAlertDialogOptionListener listener, int position) {
        if (listener != null) {
            listener.onClickOption(position);
        }
        shown.dismiss();
    }

    /**
     * Reports a button of an AlertDialog, which closes the dialog itself.
     */
    private static class OptionClick implements DialogInterface.OnClickListener {
        private final OnAlertDialogOptionListener listener;
        private final int position;

        OptionClick(OnAlertDialogOptionListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (listener != null) {
                listener.onClickOption(position);
            }
        }
    }
}
