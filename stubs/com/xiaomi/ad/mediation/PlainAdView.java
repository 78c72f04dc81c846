/*
 * Stand-in for the Xiaomi ad mediation's rendering: an ad is a plain row with its title and a
 * close control, in a container or in a full-screen dialog.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlainAdView {
    private static LinearLayout create(Context context, String title, Runnable onClose) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(0xFFFFF59D);
        row.setPadding(24, 16, 24, 16);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF212121);
        row.addView(titleView);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0xFF616161);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> onClose.run());
        row.addView(close);
        return row;
    }

    public static View addTo(ViewGroup container, String title, Runnable onClose, Runnable onClick) {
        View view = create(container.getContext(), title, onClose);
        view.setOnClickListener(v -> onClick.run());
        container.addView(view);
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static Dialog showFullScreen(Activity activity, String title, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(create(activity, title, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.show();
        return dialog;
    }
}
