// Stand-in for BGATitlebar (cn.bingoogolapple.titlebar.BGATitlebar): a title bar built in code
// with a left button, a centred title and a right button, all white on the app's orange unless the
// layout gives its own background. The texts come from the layout's bgatitlebar_leftText,
// bgatitlebar_titleText and bgatitlebar_rightText (declared in the app's res/values/attrs.xml,
// since the stand-in has no res of its own); the left text is "返回" when the layout gives none.
package cn.bingoogolapple.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import java.util.Arrays;

public class BGATitlebar extends RelativeLayout {
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;
    private final CheckedTextView rightCtv;

    /**
     * The views made below are only clickable, with no click callback wired in this stub;
     * BGATitlebar itself passes left, title and right taps to the Delegate set with setDelegate.
     */
    public BGATitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app's title_orange; android:background in the layout was already applied above.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFF8800);
        }

        leftCtv = newCtv(context, 15);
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

        // obtainStyledAttributes wants the ids sorted and returns the values in that order.
        int leftId = attrId(context, "bgatitlebar_leftText");
        int titleId = attrId(context, "bgatitlebar_titleText");
        int rightId = attrId(context, "bgatitlebar_rightText");
        int[] ids = {leftId, titleId, rightId};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        String leftText = a.getString(Arrays.binarySearch(ids, leftId));
        leftCtv.setText(leftText == null ? "返回" : leftText);
        titleCtv.setText(a.getString(Arrays.binarySearch(ids, titleId)));
        rightCtv.setText(a.getString(Arrays.binarySearch(ids, rightId)));
        a.recycle();

        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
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
