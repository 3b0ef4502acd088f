/*
 * Renders one system message entity as a list row. bind shows or hides the time, picture, content
 * and link row depending on which fields the entity has, and makes the whole item clickable when a
 * scheme is present. Every branch sets visibility both ways, so a reused view never keeps the
 * previous entity's state. bind stores the entity, and the click handler reads the scheme of the
 * last bound entity at click time.
 */
package com.renvozo.yupa.module.profile.mymessage.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.schemetransfer.SchemeRouter;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.glide.transformation.RoundedCornersTransformation;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.util.date.DateLabelFormatter;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;

public class SystemInfoViewItem extends LinearLayout {

    private View rootView;
    private TextView contentText;
    private TextView timeText;
    private ImageView imageView;
    private View schemeLayout;
    private View schemeDivider;

    /**
     * Last bound entity; the click listener reads its scheme when clicked, not when bound.
     */
    private SystemInfoEntity entity;

    public SystemInfoViewItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (context == null) {
            return;
        }

        // Inflates into this LinearLayout; bind and setSchemeVisible use every view found below.
        rootView = inflate(context, R.layout.cn, this);
        timeText = (TextView) rootView.findViewById(R.id.x2);
        imageView = (ImageView) rootView.findViewById(R.id.bh);
        contentText = (TextView) rootView.findViewById(R.id.bg);
        schemeLayout = rootView.findViewById(R.id.bd);
        schemeDivider = rootView.findViewById(R.id.be);
    }

    public void bind(SystemInfoEntity entity) {
        // A null entity leaves the views and the stored entity as the previous bind left them.
        if (entity == null) {
            return;
        }

        this.entity = entity;

        // 时间显示
        if (entity.getCreated_time() > 0L) {
            // The stored time is multiplied by 1000 before formatting, so a value of 90 is passed
            // as 90000; zero or a negative value hides the label instead.
            timeText.setText(DateLabelFormatter.formatRelativeTime(entity.getCreated_time() * 1000L));
            timeText.setVisibility(VISIBLE);
        } else {
            timeText.setText("");
            timeText.setVisibility(GONE);
        }

        // 图片/cover显示
        if (!TextUtils.isEmpty(entity.getPic_url())) {
            imageView.setVisibility(VISIBLE);

            // 如果没有scheme和content，则图片四角圆角
            if (TextUtils.isEmpty(entity.getScheme()) &&  // 无scheme
                    TextUtils.isEmpty(entity.getContent())) {  // 无content
                GlideImageLoader.loadRoundCornerImage(getContext().getApplicationContext(),
                        imageView, entity.getPic_url(), R.drawable.c9, DisplayUtils.dipToPx(10.0F));
            } else {
                GlideImageLoader.loadRoundCornerImage(getContext().getApplicationContext(),
                        imageView, entity.getPic_url(), R.drawable.c9,
                        DisplayUtils.dipToPx(10.0F), RoundedCornersTransformation.CornerType.TOP);
            }
        } else {
            imageView.setVisibility(GONE);
        }

        // 内容显示
        if (!TextUtils.isEmpty(entity.getContent())) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(entity.getContent());
        } else {
            contentText.setVisibility(GONE);
        }

        // 如果有scheme，则其view可点击
        setSchemeVisible(!TextUtils.isEmpty(entity.getScheme()));
    }

    private void setSchemeVisible(boolean isShow) {
        schemeLayout.setVisibility(isShow ? VISIBLE : GONE);
        schemeDivider.setVisibility(isShow ? VISIBLE : GONE);

        // The listener is set on this whole item, so a tap anywhere routes the scheme; clearing it
        // when there is no scheme keeps a reused view from staying clickable.
        if (isShow) {
            setOnClickListener(view ->
                    SchemeRouter.getInstance().route(this.getContext(), Uri.parse(entity.getScheme())));
        } else {
            setOnClickListener(null);
        }
    }
}
