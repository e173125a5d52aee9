// Stand-in for litesuits (com.litesuits.common.assist): shows short toasts.
package com.litesuits.common.assist;

import android.content.Context;
import android.widget.Toast;

public class Toastor {
    private final Context context;

    public Toastor(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
