/*
 * Part of the vivo ad SDK stand-in (ad service, not rebuilt here): what an ad shows here, a word on a
 * solid colour, and the rule every ad follows: callbacks on the main thread, an empty position id fails.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

public final class Placeholder {
    private Placeholder() {
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Loads on the main thread: an empty position id fails the load, any other makes the ad ready. */
    public static void load(final AdParams params, final Consumer<VivoAdError> failed, final Runnable ready) {
        post(() -> {
            String id = params.getPositionId();
            if (id == null || id.isEmpty()) {
                failed.accept(new VivoAdError(402, "empty position id"));
            } else {
                ready.run();
            }
        });
    }

    public static TextView view(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setPadding(48, 24, 48, 24);
        return view;
    }

    /** A full ad over the activity; a tap or back closes it, and onClose runs. */
    public static Dialog show(Activity activity, String word, int colour, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity);
        TextView view = view(activity, word, colour);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener((DialogInterface d) -> onClose.run());
        dialog.show();
        return dialog;
    }
}
