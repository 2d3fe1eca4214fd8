/*
 * Paints its own text with a Paint in one randomly chosen color at a chosen point. init, called
 * from the constructor, sets the text size and color and computes the draw position, and onDraw
 * paints the text there. The vertical position is a random row inside parentLayout when that field
 * is set, otherwise a fixed 25.5 dp fallback.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.Random;

public class BarrageView extends TextView{
    private Paint paint = new Paint();
    private int drawX;
    private Random random = new Random();
    /**
     * Evaluated after the super constructor, so getContext is already valid; the same value seeds
     * drawY until init overwrites it.
     */
    private int textSize = DisplayUtils.dpToPx(getContext(), 17);
    public int drawY = textSize;
    public int animationSpeed = 8;
    private int availableHeight;
    private int rowCount;
    private int screenWidth;
    RelativeLayout parentLayout;
    private int screenHeight;
    static final int colorGreen = Color.parseColor("#baf28a");
    static final int colorBlue = Color.parseColor("#6fcaff");
    static final int colorYellow = Color.parseColor("#ffee79");
    static final int colorOrange = Color.parseColor("#f6bb37");
    static final int colorRed = Color.parseColor("#ff7070");
    static final int colorCoral = Color.parseColor("#fe8e53");
    static final int colorGray = Color.parseColor("#555555");

    public BarrageView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        paint.setTextSize(textSize);

        // Math.random() * 5 truncates to 0 through 4, so the color is one of the first five
        // palette entries.
        int index = (int)(Math.random() *  5);
        paint.setColor(colorPalette[index]);

        /**
         * Screen dimensions.
         */
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);

        screenWidth = rect.width();
        screenHeight = rect.height();
        drawX = DisplayUtils.getScreenCenterX(getContext());
        // pickRandomRowY reads parentLayout, so it is only used once parentLayout has been set.
        drawY = parentLayout != null ? pickRandomRowY() : 0;

        /**
         * Fall back to a default row when the picked row is 0.
         */
        if(drawY == 0){
            drawY = DisplayUtils.dpToPx(getContext(), (float) 25.5);
        }
    }

    /**
     * Field initializers run before the constructor body, so this array is already filled when
     * init reads it.
     */
    int[] colorPalette = { colorGreen,  colorBlue,  colorYellow,  colorOrange,  colorRed,  colorCoral};

    @Override
    protected void onDraw(Canvas canvas) {
        // drawY is the text baseline and drawX where the text starts, since the Paint keeps its
        // default left alignment.
        canvas.drawText(getDisplayText(), drawX, drawY, paint);
    }

    /**
     * Picks the Y of a random text row inside the parent layout.
     * @return
     */
    private int pickRandomRowY(){
        // availableHeight and rowCount are computed once and cached, so they stay fixed even if
        // the parent changes size later.
        if(availableHeight == 0){
            availableHeight = parentLayout.getBottom() - parentLayout.getTop()
                    - DisplayUtils.dpToPx(getContext(), 17) - parentLayout.getPaddingBottom();
        }

        if(rowCount == 0){
            rowCount = availableHeight/DisplayUtils.dpToPx(getContext(), (float) 25.5);

            if(rowCount == 0){
                throw new RuntimeException("Not enough space to show text.");
            }
        }

        // If 25.5 dp is 51 px and availableHeight is 600, rowCount is 11 and integer division
        // makes the spacing 54, so y is one of 0, 54 … 540; a result of 0 is replaced by init's
        // fallback.
        int y = (int) (Math.random() * rowCount);
        y *= (availableHeight/rowCount);

        return y;
    }

    /**
     * Returns the text, or an empty string when there is none.
     * @return
     */
    private String getDisplayText(){
        return getText() != null && !getText().toString().isEmpty() ? getText().toString() : "";
    }

    /**
     * Sets the animation speed
     * @param speed
     */
    public void setAnimationSpeed(int speed){
        this.animationSpeed = speed;
    }
}
