/*
 * A themed dialog with a title, a message and two buttons. The constructor inflates the layout and
 * keeps the views, so the setters work as soon as the dialog exists. Either button dismisses the
 * dialog and then reports which one was pressed through an ActionCallback.
 */
package com.lannoza.buttworkout.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

public class DefaultTwoButtonDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button leftButton;
    private Button rightButton;

    public DefaultTwoButtonDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // The views are looked up right after the content view is set; calling a setter earlier
        // would hit null fields.
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_default_new_layout);
        titleView = (TextView) findViewById(R.id.dialog_default_new_title);
        messageView = (TextView) findViewById(R.id.dialog_default_new_message);
        leftButton = (Button) findViewById(R.id.dialog_default_new_bt_left);
        rightButton = (Button) findViewById(R.id.dialog_default_new_bt_right);
    }

    /**
     * Replaces any earlier listeners. Both buttons dismiss first and then call the callback, so
     * the callback may show another dialog. The callback has no null check.
     */
    public void setButtonListener(final ActionCallback callback) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onLeftClicked();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.onRightClicked();
            }
        });
    }

    public void setTitleVisible(boolean visible) {
        // GONE also frees the title's space, so the message moves up.
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * Receives the button press after the dialog has already been dismissed.
     */
    public interface ActionCallback {

        void onLeftClicked();

        void onRightClicked();
    }
}
