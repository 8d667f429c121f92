/*
 * A custom View for choosing a part of a wallpaper bitmap with the screen's shape. setImageBitmap
 * sizes and centres the frame in bitmap pixels. onTouchEvent turns finger movement into
 * bitmap-pixel deltas through getImageScale and hands them to moveFrame. onDraw maps the frame
 * back to view pixels to draw the dimmed surround and the outline. getCroppedImage reads the
 * bitmap and frame fields and clamps them again before cutting out the result.
 */
package lib.cropper.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred in the view, under a crop frame with the screen's aspect
 * ratio. The frame starts as the largest one that fits inside the image, centred, and the user
 * drags it over the image with one finger; it never leaves the image.
 * The frame is kept in bitmap pixels, so getCroppedImage works off the UI thread and before the
 * first layout.
 */
public class CropImageView extends View {
    /**
     * Set only by setImageBitmap; drawing and touch handling return early while it is null.
     */
    public Bitmap bitmap;
    /**
     * Frame size in bitmap pixels, fixed for each bitmap.
     */
    public int frameWidth, frameHeight;
    /**
     * Frame position in bitmap pixels. Written on the UI thread, read by getCroppedImage.
     */
    public volatile float frameLeft, frameTop;

    /**
     * The previous touch position in view pixels, used to turn each move into a delta.
     */
    public float lastX, lastY;
    public boolean dragging = false;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled to fit the view.
     */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF imageRect = new RectF();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB value: a partly transparent black, so the image stays visible under the dimmed
        // area.
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A stroke width of 2 dp, converted to pixels with the screen density.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the bitmap and puts the largest frame of the screen's aspect ratio that fits inside
     * it at its centre. For a 1000x1000 image on a 1080x1920 screen the frame is 563x1000.
     */
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // The ratio is width over height; for example, 1080/1920 = 0.5625.
            float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;
            int width = bm.getWidth();
            int height = bm.getHeight();
            // When the image is wider than the screen shape, the frame takes the full height and a
            // width of height times the ratio. For a 1000x1000 image, 1.0 > 0.5625, so the width
            // is round(562.5) = 563.
            if ((float) width / height > screenRatio) {
                frameHeight = height;
                // The min and max keep the width between 1 and the image width, so rounding cannot
                // overshoot and a very thin image still gets a one-pixel frame.
                frameWidth = Math.max(1, Math.min(width, Math.round(height * screenRatio)));
            } else {
                // Otherwise the frame takes the full width. For example, a 1080x3000 image has a
                // ratio of 0.36 <= 0.5625, so the height is round(1080 / 0.5625) = 1920.
                frameWidth = width;
                frameHeight = Math.max(1, Math.min(height, Math.round(width / screenRatio)));
            }
            // Half the leftover space goes on each side, which can be a half pixel. For the
            // 1000x1000 case, frameLeft is (1000 - 563) / 2 = 218.5 and frameTop is 0.
            frameLeft = (width - frameWidth) / 2f;
            frameTop = (height - frameHeight) / 2f;
        }
        // The view redraws even for a null bitmap, so the old image disappears, because onDraw
        // then stops after the background.
        invalidate();
    }

    /**
     * Returns the part of the bitmap inside the frame, or null when there is no bitmap. Touches no
     * view, so it may run on a background thread.
     */
    public Bitmap getCroppedImage() {
        // The bitmap is read once, so the null check and createBitmap use the same bitmap.
        Bitmap source = bitmap;
        if (source == null) {
            return null;
        }
        // The frame fields are stored apart from the bitmap, so they are clamped against it again.
        // For the 1000x1000 case, 218.5 rounds to 219, which lies within 0 to 437.
        int width = Math.min(frameWidth, source.getWidth());
        int height = Math.min(frameHeight, source.getHeight());
        int left = Math.max(0, Math.min(Math.round(frameLeft), source.getWidth() - width));
        int top = Math.max(0, Math.min(Math.round(frameTop), source.getHeight() - height));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /**
     * Scale from bitmap pixels to view pixels; the image is fitted whole into the view.
     */
    public float getImageScale() {
        // Needs a non-null bitmap, which both callers check first. For a 1000x1000 image in a
        // 1080x1500 view, the scale is min(1.08, 1.5) = 1.08.
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = getImageScale();
        // Centres the scaled image, leaving equal margins along the axis that has spare room.
        float left = (getWidth() - bitmap.getWidth() * scale) / 2f;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2f;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        // The frame corners are mapped from bitmap pixels to view pixels with the same scale and
        // offset as the image.
        float frameL = left + frameLeft * scale;
        float frameT = top + frameTop * scale;
        float frameR = frameL + frameWidth * scale;
        float frameB = frameT + frameHeight * scale;
        // Dims the image around the frame: the bands above and below, then left and right.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameT, dimPaint);
        canvas.drawRect(imageRect.left, frameB, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, frameT, frameL, frameB, dimPaint);
        canvas.drawRect(frameR, frameT, imageRect.right, frameB, dimPaint);
        // The outline is drawn last, so it sits on top of the dimmed bands.
        canvas.drawRect(frameL, frameT, frameR, frameB, framePaint);
    }

    /**
     * One finger drags the frame; the frame moves as far as the finger, clamped inside the image.
     * A second finger stops the drag until the next touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before layout or without an image lets the touch reach other views.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while the frame is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1) {
                    float scale = getImageScale();
                    // View-pixel deltas divided by the scale give bitmap pixels; at a scale of 2,
                    // a 10-pixel finger move shifts the frame by 5 bitmap pixels.
                    moveFrame((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
                    // The last position is updated only when a move is applied, so each delta is
                    // measured from the last handled position.
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                // Other actions are consumed as well, which keeps the gesture with this view.
                return true;
        }
    }

    /**
     * Moves the frame by dx, dy bitmap pixels, keeping it inside the bitmap.
     */
    public void moveFrame(float dx, float dy) {
        // The upper bound is the bitmap size minus the frame size, which is never below 0 because
        // the frame never exceeds the bitmap. For a bitmap 1000 wide with a 563 frame, frameLeft
        // stays within 0 to 437.
        frameLeft = Math.max(0, Math.min(frameLeft + dx, bitmap.getWidth() - frameWidth));
        frameTop = Math.max(0, Math.min(frameTop + dy, bitmap.getHeight() - frameHeight));
        invalidate();
    }
}
