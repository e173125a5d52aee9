// Stand-in for the app maker's core library (com.hwcx.core): puts a target view in a frame together
// with a loading layout and an error layout (with a retry button), and switches between them.
package com.hwcx.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DynamicBox {
    private final View target;
    private final LinearLayout loadingLayout;
    private final TextView loadingText;
    private final LinearLayout exceptionLayout;
    private final TextView exceptionText;
    private final Button retryButton;

    public DynamicBox(Context context, View targetView) {
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingLayout = centeredColumn(context);
        loadingLayout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingLayout.addView(loadingText);
        frame.addView(loadingLayout);

        exceptionLayout = centeredColumn(context);
        exceptionText = new TextView(context);
        exceptionText.setGravity(Gravity.CENTER);
        exceptionLayout.addView(exceptionText);
        retryButton = new Button(context);
        retryButton.setText("重试");
        exceptionLayout.addView(retryButton);
        frame.addView(exceptionLayout);

        parent.addView(frame, index, params);
        hideAll();
    }

    private static LinearLayout centeredColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setLoadingMessage(String message) {
        loadingText.setText(message);
    }

    public void setOtherExceptionMessage(String message) {
        exceptionText.setText(message);
    }

    /** The listener of the error layout's retry button. */
    public void setClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void showLoadingLayout() {
        show(loadingLayout);
    }

    public void showExceptionLayout() {
        show(exceptionLayout);
    }

    /** Shows the target view again. */
    public void hideAll() {
        show(target);
    }

    private void show(View view) {
        target.setVisibility(view == target ? View.VISIBLE : View.GONE);
        loadingLayout.setVisibility(view == loadingLayout ? View.VISIBLE : View.GONE);
        exceptionLayout.setVisibility(view == exceptionLayout ? View.VISIBLE : View.GONE);
    }
}
