package com.galretra.development;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A custom ImageView that supports pinch-to-zoom and panning.
 * The zoom range is restricted between minimum 1x and maximum 100x by default.
 */
public class ZoomableImageView extends AppCompatImageView {
    public float originalWidth, originalHeight; // Photo dimensions
    public float originalAreaWidth, originalAreaHeight; // View dimensions
    public float marginX, marginY;  // Half of the free space around the fitted photo.
    public float fittedWidth, fittedHeight;     // Photo size after fitting it into the view.

    // Allowed translation limits.
    public float maxTransX, maxTransY;

    // Initiate matrix activities, either pan or zooming.
    public Matrix matrix = new Matrix();
    public int mode = 0; // 0 = none, 1 = drag, 2 = zoom

    // Zoom range
    public float minScale = 1.0f;
    /**
     * setMaxZoom changes this. minScale 1 is the fitted size, so zoom never goes below the fit.
     */
    public float maxScale = 100.0f;
    /**
     * Zoom relative to the fitted image. onMeasure resets it to 1.
     */
    public float scale = 1f;

    /**
     * Reused scratch array for getValues. The constructor allocates it before any touch arrives.
     */
    public float[] values;

    public PointF last   = new PointF();
    public PointF origin = new PointF();

    /////////////////////////////////////////////////////////////////////////////
    // CLASS
    /////////////////////////////////////////////////////////////////////////////
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 lets the touch handler pan during a pinch.
            mode = 2;
            return true;
        }

        //////////////////////////////////////////////////
        // ZOOM CORE HANDLE
        //////////////////////////////////////////////////
        // Called for every step of an ongoing pinch gesture.
        // The scaleFactor provided by the detector tells how much the zoom changed.

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Discover the value of scaleFactor.
            float scaleFactor = detector.getScaleFactor();

            float origScale = scale;
            scale *= scaleFactor;

            // Clamping also rewrites scaleFactor so the matrix ends at the clamped scale. At 90
            // with factor 1.2, scale becomes 100 and the factor 100/90, about 1.11.
            if (scale > maxScale) {
                scale = maxScale;
                scaleFactor = maxScale / origScale;
            } else {
                if (scale < minScale) {
                    scale = minScale;
                    scaleFactor = minScale / origScale;
                }
            }

            // Broaden these changes so we get the image measurement limit.
            // Width limit.
            maxTransX = originalAreaWidth * scale - originalAreaWidth - (marginX * 2 * scale);
            // Height limit.
            maxTransY = originalAreaHeight * scale - originalAreaHeight - (marginY * 2 * scale);

            // Scale around the center of the view while the image still fits into the view.
            if ((fittedWidth * scale) <= originalAreaWidth || (fittedHeight * scale) <= originalAreaHeight) {
                // Until the image overflows the view on both axes, scaling stays centred on the
                // view, which keeps the narrow axis centred. After that it follows the fingers.
                matrix.postScale(scaleFactor, scaleFactor, originalAreaWidth / 2, originalAreaHeight / 2);

                // make or set the image back to its original position by using a motion centered in the middle of the image
                if (scaleFactor < 1) {
                    // On zoom-out only one axis is corrected: y while the width is still narrower
                    // than the view, x otherwise.
                    matrix.getValues(values);
                    float x = values[Matrix.MTRANS_X];
                    float y = values[Matrix.MTRANS_Y];
                    if (scaleFactor < 1) {
                        if (Math.round(fittedWidth * scale) < originalAreaWidth) {
                            if (y < -maxTransY) {
                                matrix.postTranslate(0, -(y + maxTransY));
                            } else if (y > 0) {
                                matrix.postTranslate(0, -y);
                            }
                        } else {
                            if (x < -maxTransX) {
                                matrix.postTranslate(-(x + maxTransX), 0);
                            } else if (x > 0) {
                                matrix.postTranslate(-x, 0);
                            }
                        }
                    }
                }
            } else {
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                matrix.getValues(values);
                float x = values[Matrix.MTRANS_X];
                float y = values[Matrix.MTRANS_Y];

                // Keep the image inside its limits when zooming out.
                if (scaleFactor < 1) {
                    // Pulls the translation back into [-maxTrans, 0] on both axes, so no gap opens
                    // at an edge.
                    if (x < -maxTransX) {
                        matrix.postTranslate(-(x + maxTransX), 0);
                    } else if (x > 0) {
                        matrix.postTranslate(-x, 0);
                    }
                    if (y < -maxTransY) {
                        matrix.postTranslate(0, -(y + maxTransY));
                    } else if (y > 0) {
                        matrix.postTranslate(0, -y);
                    }
                }
            }
            return true;
        }
    }
    /////////////////////////////////////////////////////////////////////////////

    public ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomableImageView.ScaleListener());
        // onMeasure's setScale replaces this translation, so it only holds until the first
        // measure.
        matrix.setTranslate(1f, 1f);
        values = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees every event first, so onScale updates scale before the pan
                // math below reads it.
                scaleDetector.onTouchEvent(event);
                matrix.getValues(values);
                float x = values[Matrix.MTRANS_X];
                float y = values[Matrix.MTRANS_Y];
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        last.set(event.getX(), event.getY());
                        origin.set(last);
                        mode = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Single-finger drags move nothing at minScale. During a pinch, moves pan
                        // as well.
                        if (mode == 2 || (mode == 1 && scale > minScale)) {

                            float deltaX = curr.x - last.x;
                            float deltaY = curr.y - last.y;
                            float scaleWidth = Math.round(fittedWidth * scale);
                            float scaleHeight = Math.round(fittedHeight * scale);
                            // An axis whose scaled image is narrower than the view is frozen. The
                            // other axis is clamped so its translation stays in [-maxTrans, 0].
                            if (scaleWidth < originalAreaWidth) {
                                deltaX = 0;
                                if (y + deltaY > 0) {
                                    deltaY = -y;
                                } else if (y + deltaY < -maxTransY) {
                                    deltaY = -(y + maxTransY);
                                }
                            } else if (scaleHeight < originalAreaHeight) {
                                deltaY = 0;
                                if (x + deltaX > 0) {
                                    deltaX = -x;
                                } else if (x + deltaX < -maxTransX) {
                                    deltaX = -(x + maxTransX);
                                }
                            } else {
                                if (x + deltaX > 0) {
                                    deltaX = -x;
                                } else if (x + deltaX < -maxTransX) {
                                    deltaX = -(x + maxTransX);
                                }
                                if (y + deltaY > 0) {
                                    deltaY = -y;
                                } else if (y + deltaY < -maxTransY) {
                                    deltaY = -(y + maxTransY);
                                }
                            }
                            matrix.postTranslate(deltaX, deltaY);
                            last.set(curr.x, curr.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        int xDiff = (int) Math.abs(curr.x - origin.x);
                        int yDiff = (int) Math.abs(curr.y - origin.y);
                        // Less than 3 px of travel on both axes counts as a tap.
                        if (xDiff < 3 && yDiff < 3) {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Resetting last here keeps the first move after the second finger lands
                        // from jumping.
                        last.set(event.getX(), event.getY());
                        origin.set(last);
                        mode = 2;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = 0;
                        break;
                }

                setImageMatrix(matrix);
                invalidate();
                // Returning true consumes every event, so the view's own onTouchEvent is not
                // called.
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        // Takes effect on the next pinch step. The current scale is not re-clamped.
        maxScale = maxZoom;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        originalAreaWidth = MeasureSpec.getSize(widthMeasureSpec);
        originalAreaHeight = MeasureSpec.getSize(heightMeasureSpec);

        //Fit to screen.
        float fitScale;
        // originalWidth is 0 until setImageBitmap runs, so measuring before that gives an infinite
        // fit scale.
        float scaleX = originalAreaWidth / originalWidth;
        float scaleY = originalAreaHeight / originalHeight;
        fitScale = Math.min(scaleX, scaleY);
        // setScale replaces the whole matrix, so any zoom or pan is lost on each measure.
        matrix.setScale(fitScale, fitScale);
        setImageMatrix(matrix);
        this.scale = 1.0f;

        // Center the image
        float redundantYSpace = originalAreaHeight - (originalHeight * fitScale);
        float redundantXSpace = originalAreaWidth - (fitScale * originalWidth);
        // Example: a 1080x1920 view with a 1000x1000 bitmap gives fit 1.08, an image of 1080x1080,
        // marginY 420 and marginX 0.
        marginY = redundantYSpace / 2;
        marginX = redundantXSpace / 2;
        matrix.postTranslate(marginX, marginY);

        fittedWidth = originalAreaWidth - marginX * 2;
        fittedHeight = originalAreaHeight - marginY * 2;

        // Limit Scaling
        maxTransX = originalAreaWidth * this.scale - originalAreaWidth - (marginX * 2 * this.scale);
        // In that example, scale 1 gives 0 and -840. At scale 2, maxTransX = 2160 - 1080 - 0 =
        // 1080 and maxTransY = 3840 - 1920 - 1680 = 240, the overflow of the image past the view.
        maxTransY = originalAreaHeight * this.scale - originalAreaHeight - (marginY * 2 * this.scale);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap throws here after the superclass call. Only this setter records
        // dimensions, and the fit is recomputed on the next measure.
        originalWidth = bm.getWidth();
        originalHeight = bm.getHeight();
    }
}
