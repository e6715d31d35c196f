/*
 * SurfaceView that renders one GCanvas frame each time updateView is called. When the design size
 * differs from the device size, the frame is painted into an offscreen RGB_565 bitmap of design
 * size and then stretched onto DeviceRect. Otherwise it is painted straight onto the surface.
 * Frames are drawn only while the surface exists, the view is attached and the game is not paused,
 * and the surface callbacks that track this are registered on attach.
 */
package quadaRa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GView extends SurfaceView implements SurfaceHolder.Callback {
	private Bitmap surfaceImage = null;
	private Paint surfacePaint = new Paint();
	private Canvas surfaceCanvas = null;
	private Canvas bufferCanvas = null;
	private SurfaceHolder surfaceHolder = getHolder();
	
	private Graphics g;
	private GCanvas gCanvas;
	private boolean surfaceCreated;
	private boolean isAttached;

	public GView(Context context, GCanvas gameCanvas) {
		super(context);
		
		gCanvas = gameCanvas;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLongClickable(true);
		
		// Tries the surface types in turn, falling back whenever setType throws.
		try {
		    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e) {
		    try {
		        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		    } catch (Exception e2) {
		        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		    }
		}
		
		//是否需要创建缓存画布
		if (GUtil.DevelopW != GUtil.DeviceW || GUtil.DevelopH != GUtil.DeviceH) {
			// updateView repeats this test and relies on bufferCanvas existing when it passes, so
			// the sizes must be set before construction and stay fixed afterwards.
			surfaceImage = Bitmap.createBitmap(GUtil.DevelopW, GUtil.DevelopH, Bitmap.Config.RGB_565);
			bufferCanvas = new Canvas(surfaceImage);
		}
		
		surfacePaint.setAntiAlias(true);		//打开抗锯齿
		surfacePaint.setFilterBitmap(true);		//打开位图过滤
	}

	public void updateView() {
		if (!surfaceCreated || !isAttached) {
			return;
		}
		
		if (GUtil.isGamePause()) {
			return;
		}
		
		// Locking on the holder keeps two threads from locking the canvas at once; lockCanvas can
		// return null when the surface is not ready, and then the frame is skipped.
		synchronized (surfaceHolder) {
			surfaceCanvas = surfaceHolder.lockCanvas(null);
			if (surfaceCanvas != null) {
				//创建一次Graphics
				if (g == null) {
					g = new Graphics();
				}
				
				if (GUtil.DevelopW != GUtil.DeviceW || GUtil.DevelopH != GUtil.DeviceH) {
					//缓存paint
					g.setGraphics(bufferCanvas, surfacePaint);
					gCanvas.paint(g);
					// A null source rectangle stretches the whole bitmap, for example 800x480 onto
					// 1920x1080.
					surfaceCanvas.drawBitmap(surfaceImage, null, GUtil.DeviceRect, surfacePaint);
				} else {
					//直接paint
					g.setGraphics(surfaceCanvas, surfacePaint);
					gCanvas.paint(g);
				}
				
				surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
			}
		}
	}
	
	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        updateView();
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is registered here, so surfaceCreated may arrive after this call; in that
        // case the updateView below returns without drawing.
        surfaceHolder.addCallback(this);
        isAttached = true;
        
        updateView();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        surfaceHolder.removeCallback(this);
        isAttached = false;
    }
}
