/*
 * A centered list dialog: an optional header line above a ListView of text items, where tapping an
 * item reports its index to a listener and then closes the dialog. Builder's title is used twice,
 * once as the header text and once to choose the row style: 60dp rows at 18sp with no title, or
 * 45dp rows at 17sp with a title, where the last row gets one colour and the rest another. build
 * creates the dialog, applies header and cancelability, then installs the adapter and click
 * handler.
 */
package com.renvozo.voicelive.common.view.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvozo.voicelive.R;

public class ListDialog extends AppCompatDialog {

    private TextView messageView;
    private View dividerLine;
    private ListView listView;
    private BaseAdapter adapter;

    private ListDialog(Context context) {
        super(context);

        configureWindow();

        setContentView(R.layout.voice_dialog_common_list);

        bindViews();
    }

    private void setMessage(CharSequence message) {
        // An empty header hides the text and the divider under it, so the list starts at the top.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    private void setItems(CharSequence title, CharSequence[] items, @Nullable OnItemClickListener listener) {
        // The adapter is built only on the first call; later calls keep the first items and
        // listener.
        if (adapter == null) {
            // ArrayAdapter places each item's text into text_button inside the item layout.
            adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout.voice_dialog_common_list_item, R.id.text_button, items) {

                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    View itemView = super.getView(position, convertView, parent);

                    TextView textButton = (TextView) itemView.findViewById(R.id.text_button);

                    // Style is set on every getView call, so recycled rows are re-sized each time
                    // they are bound.
                    if (TextUtils.isEmpty(title)) {
                        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, com.renvozo.library.util.display.DisplayUtils.dipToPx(60f)));
                        textButton.setTextSize(18);
                    } else {
                        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, com.renvozo.library.util.display.DisplayUtils.dipToPx(45f)));
                        textButton.setTextSize(17);
                        // With a title and 3 items, rows 0 and 1 get the first colour and row 2
                        // the other.
                        if (position == items.length - 1) {
                            textButton.setTextColor(getContext().getResources().getColor(R.color.voice_color_6C6F75));
                        } else {
                            textButton.setTextColor(getContext().getResources().getColor(R.color.voice_color_FF3355));
                        }
                    }

                    return itemView;
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    // Inside this lambda, this is the ListDialog, so the listener receives the
                    // dialog itself as DialogInterface.
                    listener.onItemClick(this, position);
                }
                // Dismisses after any tap, with or without a listener.
                dismiss();
            });
        }
    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.text_message);
        dividerLine = findViewById(R.id.view_message_line);
        listView = (ListView) findViewById(R.id.list_view_items);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only the layout's own rounded or styled area visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {

        private final Context context;
        @Nullable
        private CharSequence title;
        private CharSequence[] items;
        @Nullable
        private OnItemClickListener itemListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setItems(@ArrayRes int itemsId, @Nullable OnItemClickListener listener) {
            // Reads a string-array resource as CharSequence, keeping any styling.
            this.items = context.getResources().getTextArray(itemsId);
            this.itemListener = listener;
            return this;
        }

        public Builder setItems(CharSequence[] items, @Nullable OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public ListDialog build() {
            ListDialog dialog = new ListDialog(context);
            // The title becomes the header message; ListDialog has no separate title view.
            dialog.setMessage(title);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // The same title is passed again so getView can pick the row style from it.
            dialog.setItems(title, items, itemListener);

            return dialog;
        }

    }

    /**
     * Callback for an item tap; which is the zero-based row position.
     */
    public interface OnItemClickListener {

        void onItemClick(DialogInterface dialog, int which);

    }

}
