/*
 * A themed alert dialog with a title, a message or a custom body, and two buttons. The constructor
 * inflates the layout, fills in default title and message strings, and makes both buttons just
 * dismiss. Setters then override the text, hide the left button, swap the message for a custom
 * view, or install a ButtonCallback.
 */
package com.lannoza.buttworkout.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

public class TitledMessageDialog extends Dialog {

    /**
     * These fields have package access, so other classes in this package can reach the views
     * directly.
     */
    TextView titleView;
    Button rightButton;
    Button leftButton;
    TextView messageView;

    public TitledMessageDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        setContentView(R.layout.dialog_alert);

        titleView = (TextView) findViewById(R.id.title);
        rightButton = (Button) findViewById(R.id.right_btn);
        leftButton = (Button) findViewById(R.id.left_btn);
        messageView = (TextView) findViewById(R.id.message);

        // The default strings show until setTitle or setMessage replaces them.
        titleView.setText(getContext().getResources().getString(R.string.dialog_title_default));
        messageView.setText(getContext().getResources().getString(R.string.dialog_message_default));

        // These dismiss-only listeners remain unless setButtonCallback gets a non-null callback.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Writes into the layout's own title view instead of the window title, which is not shown with
     * this layout.
     */
    @Override
    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setMessage(String strMessage) {
        messageView.setText(strMessage);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    /**
     * The message is hidden and the view is appended to the body. Each call adds another view, and
     * none are removed.
     */
    public void setBodyView(View bodyLayout) {
        messageView.setVisibility(View.GONE);

        LinearLayout dialogBody = (LinearLayout) findViewById(R.id.dialog_body);
        dialogBody.addView(bodyLayout);
    }

    public void setButtonCallback(final ButtonCallback buttonCallback) {
        // A null callback keeps the default dismiss-only listeners.
        if (buttonCallback != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the callback runs before dismiss, the reverse of
                    // DefaultTwoButtonDialog, so the dialog is still showing while the callback
                    // runs.
                    buttonCallback.onLeftClicked();
                    dismiss();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonCallback.onRightClicked();
                    dismiss();
                }
            });
        }
    }

    public void setRightButtonText(String rightName) {
        rightButton.setText(rightName);
    }

    public interface ButtonCallback {

        void onRightClicked();
        void onLeftClicked();
    }
}
