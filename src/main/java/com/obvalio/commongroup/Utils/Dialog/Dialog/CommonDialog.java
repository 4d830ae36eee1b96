/*
 * Title-and-message dialog whose texts, colours, icon and listeners are stored in fields and
 * copied onto its views by refresh(). The views exist only after onCreate, which runs when the
 * dialog is first shown and ends by calling refresh, so setters used before show take effect then,
 * and setters used after show need an explicit refresh(). A non-null right text, fixed at
 * construction, decides whether the right button and divider appear. A click on either button
 * dismisses the dialog and then calls the matching listener.
 */
package com.obvalio.commongroup.Utils.Dialog.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.commongroup.R;

/**
 * Title/message dialog with one (left) or two buttons. A click closes the dialog, then runs the
 * button's listener with position 0 (left) or 1 (right).
 */
public class CommonDialog extends BaseCommonDialog implements View.OnClickListener {

    /**
     * Any icon value other than ICON_FINGER, ICON_NONE included, hides the icon view.
     */
    public static final int ICON_NONE = -1;
    public static final int ICON_FINGER = 2;

    public interface DialogOnClickListener {
        void onClickListener(int position, BaseCommonDialog dialog);
    }

    private CharSequence title;
    private String content;
    private String leftText;
    /**
     * Final, so the one- or two-button choice cannot change after construction.
     */
    private final String rightText;
    /**
     * 0 leaves the layout's colour in place, and the same holds for rightColor.
     */
    private int leftColor;
    private final int rightColor;
    private int icon = ICON_NONE;
    private DialogOnClickListener leftListener;
    private DialogOnClickListener rightListener;
    private TextView titleTv, contentTv, leftBtn, rightBtn;
    private ImageView iconIv;
    private View divider;

    /**
     * @param right      null for a one-button dialog
     * @param rightColor text colour of the right button, 0 for the default
     */
    public CommonDialog(Context context, String title, String content, String left, String right, int rightColor) {
        super(context);
        this.title = title;
        this.content = content;
        this.leftText = left;
        this.rightText = right;
        this.rightColor = rightColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_dialog_common);
        titleTv = findViewById(R.id.cg_dialog_title);
        contentTv = findViewById(R.id.cg_dialog_content);
        iconIv = findViewById(R.id.cg_dialog_icon);
        leftBtn = findViewById(R.id.cg_dialog_left);
        rightBtn = findViewById(R.id.cg_dialog_right);
        divider = findViewById(R.id.cg_dialog_divider);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // Applies the values given to the constructor and to any setters called before the first
        // show.
        refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle to store the text only; it reaches the view through refresh.
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public CommonDialog setLeftButton(String text) {
        leftText = text;
        return this;
    }

    public CommonDialog setLeftButtonColor(int color) {
        leftColor = color;
        return this;
    }

    public CommonDialog setLeftButtonListener(DialogOnClickListener listener) {
        leftListener = listener;
        return this;
    }

    public CommonDialog setRightButtonListener(DialogOnClickListener listener) {
        rightListener = listener;
        return this;
    }

    /**
     * Applies the texts, colours and icon set since the dialog was built or last refreshed.
     */
    public void refresh() {
        // Before onCreate the views are null, so values stay stored and are applied when onCreate
        // calls this method.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTv.setText(content);
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        iconIv.setVisibility(icon == ICON_FINGER ? View.VISIBLE : View.GONE);
        leftBtn.setText(leftText);
        if (leftColor != 0) {
            leftBtn.setTextColor(leftColor);
        }
        // For example, CommonDialog(ctx, t, m, "OK", null, 0) shows only the left button with no
        // divider, while any non-null right text shows both buttons and the divider.
        boolean twoButtons = rightText != null;
        rightBtn.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        divider.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        rightBtn.setText(rightText);
        if (rightColor != 0) {
            rightBtn.setTextColor(rightColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the listener runs. Any view other than leftBtn counts as the
        // right button with position 1, and a button with no listener only closes the dialog.
        dismiss();
        boolean left = v == leftBtn;
        DialogOnClickListener listener = left ? leftListener : rightListener;
        if (listener != null) {
            listener.onClickListener(left ? 0 : 1, this);
        }
    }
}
