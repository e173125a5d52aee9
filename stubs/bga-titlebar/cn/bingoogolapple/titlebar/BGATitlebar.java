// Stand-in for BGATitlebar (cn.bingoogolapple.titlebar.BGATitlebar): a title bar built in code
// with a left button ("返回"), a centred title and a right button without text, all white on the
// background the layout gives. It reads no custom XML attributes; texts are set from code.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

public class BGATitlebar extends RelativeLayout {
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;
    private final CheckedTextView rightCtv;

    public BGATitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftCtv = newCtv(context, 15);
        leftCtv.setText("返回");
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        addView(leftCtv, leftLp);

        titleCtv = newCtv(context, 18);
        titleCtv.setSingleLine(true);
        titleCtv.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleCtv, titleLp);

        rightCtv = newCtv(context, 15);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightCtv, rightLp);

        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
    }

    private static CheckedTextView newCtv(Context context, int textSizeSp) {
        CheckedTextView ctv = new CheckedTextView(context);
        ctv.setGravity(Gravity.CENTER);
        ctv.setTextColor(Color.WHITE);
        ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        ctv.setPadding(padding, 0, padding, 0);
        ctv.setClickable(true);
        return ctv;
    }

    public CheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public CheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public CheckedTextView getRightCtv() {
        return rightCtv;
    }

    public void setTitleText(String text) {
        titleCtv.setText(text);
    }
}
