// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration, which is not served
// here: a plain line of one colour and size below each item of a vertical list but the last, with
// left and right margins. Built through its Builder.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + marginLeft, top, parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Without color(), this stub always draws this fixed grey. The library instead falls back
         * to the theme's list divider drawable.
         */
        private int color = 0xFFE0E0E0;
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.marginLeft = leftMargin;
            this.marginRight = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
