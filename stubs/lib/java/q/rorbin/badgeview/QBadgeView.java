// Stand-in for q.rorbin.badgeview's QBadgeView: a red circle with a number drawn over the view it is bound to.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge, View.OnLayoutChangeListener {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding;
    private View mTarget;
    private String mText;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        mPadding = dp(4);
    }

    /** Shows the badge over the target, in the overlay of the target's parent. */
    public Badge bindTarget(View target) {
        mTarget = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(this);
        // The badge is drawn in the overlay of the target's parent and kept at the target's bounds
        // by the layout listener, unlike the library, which puts the target and the badge together
        // in a container view that takes the target's place.
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        return this;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        layout(left, top, right, bottom);
    }

    /** A positive number is shown, 0 hides the badge, a negative one shows a plain dot. */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mText = badgeNumber > 0 ? String.valueOf(badgeNumber) : badgeNumber < 0 ? "" : null;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    /** Removes the badge from over its target. */
    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored in this stub, so the badge is removed at once, while the
        // library can play an exploding hide animation.
        mText = null;
        if (mTarget != null) {
            mTarget.removeOnLayoutChangeListener(this);
            ((ViewGroup) mTarget.getParent()).getOverlay().remove(this);
            mTarget = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) {
            return;
        }
        float radius = Math.max(mTextPaint.measureText(mText), mTextPaint.getTextSize()) / 2 + mPadding;
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = horizontal == Gravity.LEFT ? radius
                : horizontal == Gravity.RIGHT ? getWidth() - radius : getWidth() / 2f;
        float y = vertical == Gravity.TOP ? radius
                : vertical == Gravity.BOTTOM ? getHeight() - radius : getHeight() / 2f;
        canvas.drawCircle(x, y, radius, mBackgroundPaint);
        canvas.drawText(mText, x, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
