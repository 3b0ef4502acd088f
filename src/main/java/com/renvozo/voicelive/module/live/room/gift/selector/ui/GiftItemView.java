/*
 * Renders one cell of the gift grid: a thumbnail, a name, a price or popularity line and, for
 * package gifts, an expiry caption and remaining count. Its size comes from the screen width so
 * that four cells and their gaps fill a row, which matches the pager height in
 * GiftSelectorFragment. bind stores the GiftMaterialModel and fills the text, and it must run
 * before setSelectedState, which reads that model. On selection, a preview rule for the gift is
 * looked up. If one exists, its frame image is decoded on TaskExecutor and played on the main
 * thread; otherwise the static thumbnail is reloaded, with animToken discarding stale loads.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.library.util.res.ResourcesUtils;
import com.renvozo.live.gift.animation.loader.GiftRuleLoader;
import com.renvozo.live.gift.animation.model.GiftRule;
import com.renvozo.live.gift.animation.utils.GiftBitmapLoader;
import com.renvozo.live.gift.animation.view.GiftImageView;
import com.renvozo.live.gift.common.view.StrokeTextView;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.StoragePaths;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.live.common.utils.thread.TaskExecutor;

public class GiftItemView extends RelativeLayout {
    View selectFrame;
    GiftImageView thumbImage;
    TextView nameText;
    TextView priceText;
    TextView expiredText;
    StrokeTextView remainText;
    StrokeTextView strokeTextX;
    RelativeLayout remainWrap;
    RelativeLayout itemContainer;
    private GiftMaterialModel model;
    private GiftType type;
    /**
     * Counts selection changes so a background bitmap load can tell whether the cell was
     * reselected or deselected while it ran.
     */
    private int animToken;

    /**
     * Only this constructor sets type; the attribute-based ones leave it null, so bind treats
     * those cells as non-package gifts.
     */
    public GiftItemView(@NonNull Context context, GiftType type) {
        super(context);
        this.type = type;
        initView(context);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.voice_gift_grid_item_view_live, this);
        selectFrame = findViewById(R.id.layout_select_frame);
        thumbImage = findViewById(R.id.image_item_thumb);
        nameText = findViewById(R.id.text_item_name);
        priceText = findViewById(R.id.text_gift_price);
        expiredText = findViewById(R.id.text_package_expired);
        strokeTextX = findViewById(R.id.stroke_text_x);
        remainText = findViewById(R.id.stroke_text_package_remain);
        remainWrap = findViewById(R.id.layout_package_remain_wrap);
        itemContainer = findViewById(R.id.layout_item_container);

        // Example: with a 1080 px screen, edgeMargin 21 and itemGap 15, width is (1080 - 42 - 120)
        // / 4 = 229 after integer division, and height is (int)(229 / 0.8888889) + 30 = 257 + 30 =
        // 287.
        int width = (ScreenUtils.getScreenWidth() - GiftSelectorFragment.edgeMargin * 2 - GiftSelectorFragment
                .itemGap * 4 * 2) / 4;
        int height = (int) (width / 0.8888889f) + GiftSelectorFragment.itemGap * 2;
        // The cell is itemGap wider on each side than the inner container sized by
        // resizeItemContainer, so the gap sits around the visible tile rather than inside it.
        setLayoutParams(new ViewGroup.LayoutParams(width + GiftSelectorFragment.itemGap * 2, height));

        resizeItemContainer();
    }

    @SuppressLint("SetTextI18n")
    public void bind(GiftMaterialModel model) {
        this.model = model;
        GlideImageLoader.loadImage(getContext(), thumbImage, model.getPic());
        // Package gifts with positive popularity show popularity in the price slot instead of a
        // coin price.
        if (type == GiftType.PACKAGE && model.getPopularity() > 0) {
            String popularityStr = model.getPopularity() + ResourcesUtils.getString(R.string.live_gift_popularity);
            priceText.setText(popularityStr);
        } else if (!model.getIsRedPacket()) {
            // A null price counts as zero, and the long is cast to int only to pick the plural
            // form of the coin label.
            long nPrice = model.getPrice() == null ? 0 : model.getPrice();
            String coinString = getResources().getQuantityString(R.plurals.gift_live_cost_coin, (int) nPrice);
            priceText.setText(nPrice + coinString);
            // Null, zero or negative prices hide the text but keep its space, because INVISIBLE
            // still takes part in layout.
            if (model.getPrice() == null || model.getPrice() <= 0) {
                priceText.setVisibility(View.INVISIBLE);
            }
        } else {
            priceText.setText(model.getDesc());
        }

        nameText.setText(model.getName());

        if (type == GiftType.PACKAGE) {
            expiredText.setVisibility(VISIBLE);
            remainWrap.setVisibility(VISIBLE);
            // A non-empty caption wins. Without one, the line is hidden only when expired_at is 0;
            // otherwise it stays visible with whatever text it already had.
            if (!TextUtils.isEmpty(model.getExpired_caption())) {
                expiredText.setText(model.getExpired_caption());
            } else if (model.getExpired_at() == 0) {
                expiredText.setVisibility(GONE);
            }
            remainText.setText("" + model.getRemain_num());
        } else {
            expiredText.setVisibility(GONE);
        }
    }

    /**
     * Sizes the inner container to the same cell width and height as initView, but without the
     * surrounding gaps.
     */
    public void resizeItemContainer() {
        int width = (ScreenUtils.getScreenWidth() - GiftSelectorFragment.edgeMargin * 2 - GiftSelectorFragment
                .itemGap * 4 * 2) / 4;
        LayoutParams lp = (LayoutParams) itemContainer.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width / 0.8888889f);
        itemContainer.setLayoutParams(lp);
    }

    public void setSelectedState(boolean selected) {
        itemContainer.setBackground(selected ? getResources().getDrawable(R.drawable.voice_gift_choosed_bg) : null);
        nameText.getPaint().setFakeBoldText(selected);
        priceText.setTextColor(selected ?
                getResources().getColor(R.color.voice_white) : getResources().getColor(R.color.voice_tran60_white));

        // Bumped on every call, selected or not, so any load still in flight for an earlier
        // selection is ignored when it returns.
        animToken++;
        // The rule is looked up by gift id in the gift's resource directory built from name and
        // id; null means no preview resource is present.
        GiftRule giftRule = GiftRuleLoader.loadPreRule(String.valueOf(model.getId()),
                StoragePaths.getResDir(model.getName(), String.valueOf(model.getId())));
        if (giftRule != null && selected) {
            showAnimation(giftRule);
        } else {
            // Stops any running preview before the static picture is loaded back in, so a
            // deselected cell does not keep animating.
            thumbImage.release();
            GlideImageLoader.loadImage(this.getContext(), this.thumbImage, model.getPic());
        }
    }

    private void showAnimation(GiftRule rule) {
        String fileResourcePath;
        // Rules of type 3 get their image path from GiftRuleLoader; all others join the resource
        // directory and the rule's image name with a slash.
        if (rule.getType() == 3) {
            String imagePath = GiftRuleLoader.getImagePath(rule, StoragePaths
                    .getResDir(model.getName(), String.valueOf(model.getId())));
            fileResourcePath = imagePath;
        } else {
            fileResourcePath = StoragePaths.getResDir(model.getName(), String.valueOf(model.getId()))
                    + "/" + rule.getImage();//礼物资源文件路径
        }

        // Captures the token at request time for the comparison on the main thread.
        final int token = animToken;
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = GiftBitmapLoader.loadBitmap(fileResourcePath);
            // A detached view has no handler, so the decoded bitmap is dropped, and a null bitmap
            // posts nothing at all.
            if (getHandler() != null) {
                if (bitmap != null) {
                    getHandler().post(() -> {
                        // The selection changed after this load began, so this bitmap and
                        // animation no longer apply.
                        if (token != animToken) {
                            return;
                        }
                        thumbImage.setImageBitmap(bitmap);
                        // Uses measured sizes, so the preview only gets real dimensions once the
                        // cell has been laid out.
                        int width = thumbImage.getMeasuredWidth();
                        int height = thumbImage.getMeasuredHeight();
                        thumbImage.startAnimation(rule, width, height);
                        thumbImage.start();
                    });
                }
            }
        });
    }
}
