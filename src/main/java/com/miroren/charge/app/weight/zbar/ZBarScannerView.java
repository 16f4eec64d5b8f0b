/*
 * Shows the camera preview in a SurfaceView with a shaded viewfinder drawn over it, and decodes
 * preview frames with zxing one at a time. The camera, the surface and the caller's request for a
 * preview can arrive in any order: startCamera opens the camera, surfaceCreated marks the surface
 * ready, and startCameraPreview records the request. Whichever of these comes last starts the
 * preview through attachSurface. Frames come through one-shot callbacks that are re-armed only
 * after a frame with no code, so a found code leaves decoding off until startCameraPreview is
 * called again. stopCamera undoes all of this and releases the camera.
 */
package com.miroren.charge.app.weight.zbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The code scanner view: the back camera's preview (android.hardware.Camera) under a viewfinder
 * frame. While a preview runs with a ResultHandler, each preview frame (NV21, as the camera hands
 * it to onPreviewFrame) is decoded with zxing; the first code found stops the decoding and its
 * text goes to ResultHandler.handleResult, and startCameraPreview resumes scanning.
 */
public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /** Frame width as a part of the view's width. */
    private static final float FRAME_WIDTH_RATIO = 0.69f;

    private final SurfaceView surfaceView;
    private final ViewFinderView viewFinderView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera mCamera;
    private ResultHandler mResultHandler;
    /**
     * Set between surfaceCreated and surfaceDestroyed; the camera can show a preview only while it
     * is true.
     */
    private boolean surfaceReady;
    /**
     * The caller asked for a preview and has not paused it; attachSurface reads it to start the
     * preview once both the camera and the surface are there.
     */
    private boolean previewWanted;
    /**
     * True from startPreview until stopPreview, so stopPreview is called only on a running
     * preview.
     */
    private boolean previewing;
    /**
     * Cleared on a found code or a pause; onPreviewFrame ignores frames while it is false.
     */
    private boolean decoding;
    /** Top of the frame as a part of the view's height; below 0 the frame is centred. */
    private float marginTopRatio = -1f;
    /**
     * Frame height as a multiple of its width; 1 gives a square frame.
     */
    private float heightWidthRatio = 1f;

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewFinderView = new ViewFinderView(context);
        addView(viewFinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The TRY_HARDER hint is set once here, and decodeWithState keeps using it for every
        // frame.
        reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /** Opens the back camera; without one (or when it is taken) there is no preview. */
    public void startCamera() {
        // A second call keeps the open camera rather than opening another.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        // If the surface is not ready yet, surfaceCreated attaches it later.
        if (mCamera != null && surfaceReady) {
            attachSurface();
        }
    }

    public void startCameraPreview(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
        previewWanted = true;
        decoding = true;
        // Without a camera only the request is kept; a later startCamera with a ready surface
        // picks it up through attachSurface.
        if (mCamera == null) {
            return;
        }
        if (surfaceReady && !previewing) {
            mCamera.startPreview();
            previewing = true;
        }
        // The callback is armed even before the surface is ready; frames arrive only once the
        // preview runs.
        mCamera.setOneShotPreviewCallback(this);
    }

    /** Stops the preview and the decoding; the camera stays open. */
    public void pauseCameraPreview() {
        decoding = false;
        previewWanted = false;
        if (mCamera != null && previewing) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
        }
        previewing = false;
    }

    public void stopCameraPreview() {
        pauseCameraPreview();
        // Unlike a pause, this drops the handler, so a later startCameraPreview must pass one
        // again.
        mResultHandler = null;
    }

    public void stopCamera() {
        stopCameraPreview();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void setFlash(boolean flag) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // getSupportedFlashModes is null on a camera without flash; an unsupported mode leaves the
        // parameters as they were.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    public void setMarginTopRatio(float marginTopRatio) {
        this.marginTopRatio = marginTopRatio;
    }

    public void setHeightWidthRatio(float heightWidthRatio) {
        this.heightWidthRatio = heightWidthRatio;
    }

    /** Redraws the frame after setMarginTopRatio or setHeightWidthRatio. */
    public void drawViewfinder() {
        viewFinderView.invalidate();
    }

    /**
     * Decodes one preview frame (NV21, of the camera's preview size). camera may be null: the
     * size is then read from the view's own camera.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera source = camera != null ? camera : mCamera;
        // A frame can still arrive after a pause or a found code; it is dropped here and the
        // callback is not re-armed.
        if (!decoding || mResultHandler == null || data == null || source == null) {
            return;
        }
        Camera.Size size = source.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // A code seen across the frame's rows: portrait frames come turned by 90 degrees.
            text = decode(rotate(data, size.width, size.height), size.height, size.width);
        }
        // No code was found in either direction, so the next one-shot frame is armed, but only
        // while the preview runs.
        if (text == null) {
            if (mCamera != null && previewing) {
                mCamera.setOneShotPreviewCallback(this);
            }
            return;
        }
        // Decoding stops before the handler runs, so frames that arrive meanwhile are ignored;
        // scanning again needs startCameraPreview.
        decoding = false;
        mResultHandler.handleResult(new Result(text));
    }

    private String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            // PlanarYUVLuminanceSource reads only the first width*height bytes, which is the Y
            // plane that NV21 puts first, so the chroma bytes after it are not used.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // ReaderException means no code in the frame; IllegalArgumentException comes from a
            // buffer shorter than width by height. Both give null.
            return null;
        } finally {
            // reset clears the reader's state after each frame, whether a code was found or not.
            reader.reset();
        }
    }

    /** The luminance plane turned clockwise. */
    private static byte[] rotate(byte[] data, int width, int height) {
        // Only the Y plane is kept, so the result is width*height bytes. Source pixel (x, y) lands
        // in row x, column height-1-y of an image that is height pixels wide. With width 4 and
        // height 2, pixel (1, 0) goes to index 1*2+2-1-0 = 3, the right end of row 1.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    private void attachSurface() {
        try {
            // setPreviewDisplay throws IOException when the surface can't take the preview; the
            // camera is then left without a display and no preview starts.
            mCamera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            return;
        }
        mCamera.setDisplayOrientation(displayOrientation());
        // This is where a preview requested before the camera or the surface was ready actually
        // starts.
        if (previewWanted) {
            startCameraPreview(mResultHandler);
        }
    }

    /** The rotation that shows the back camera's image upright on the current display. */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the info of camera id 0.
        Camera.getCameraInfo(0, info);
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        // With info.orientation 90, a display at ROTATION_0 gives 90 and one at ROTATION_90 gives
        // 0. Adding 360 keeps the result non-negative: at ROTATION_270 it is (90-270+360)%360 =
        // 180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mCamera != null) {
            attachSurface();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview request stays set, so the next surfaceCreated starts the preview again.
        surfaceReady = false;
        if (mCamera != null && previewing) {
            mCamera.stopPreview();
        }
        previewing = false;
    }

    /** The viewfinder: the frame's corners, and a shade over the rest of the preview. */
    private class ViewFinderView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect frame = new Rect();

        ViewFinderView(Context context) {
            super(context);
            maskPaint.setColor(0x60000000);
            cornerPaint.setColor(0xFF3BBB7C);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // In a 1080 px wide view, frameWidth is (int) 745.2 = 745 and left is (1080-745)/2 =
            // 167. A square frame in a 1920 px tall view is centred at top (1920-745)/2 = 587,
            // while marginTopRatio 0.2 puts its top at 384.
            int frameWidth = (int) (width * FRAME_WIDTH_RATIO);
            int frameHeight = (int) (frameWidth * heightWidthRatio);
            int left = (width - frameWidth) / 2;
            int top = marginTopRatio < 0 ? (height - frameHeight) / 2 : (int) (height * marginTopRatio);
            frame.set(left, top, left + frameWidth, top + frameHeight);

            // Four rectangles shade the areas above, left of, right of and below the frame,
            // leaving the frame itself clear.
            canvas.drawRect(0, 0, width, frame.top, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
            canvas.drawRect(0, frame.bottom, width, height, maskPaint);

            float density = getResources().getDisplayMetrics().density;
            // Each corner is two bars 20 dp long and 3 dp thick, for example 60 by 9 px at density
            // 3, drawn inside the frame's edges.
            int len = (int) (20 * density);
            int thick = (int) (3 * density);
            canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, cornerPaint);
            canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, cornerPaint);
            canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, cornerPaint);
            canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, cornerPaint);
            canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, cornerPaint);
            canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, cornerPaint);
            canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
            canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, cornerPaint);
        }
    }
}
