/*
 * Wraps a Bitmap in two ways: a blank ARGB image that can back a Canvas, or one decoded from the
 * assets at a chosen sample size. Its size always comes from the bitmap itself.
 */
package quadaRa;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * MIDP-style image on an Android Bitmap.
 */
public class Image {
	Bitmap bitmap;
	
	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	//空白可写图片(透明)
	public static Image createImage(int width, int height) {
		// ARGB_8888 keeps an alpha channel, so the new image starts transparent and can be drawn
		// on.
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}
	
	/**
	 * Loads from the assets; a leading '/' is stripped by GUtil.getResourceAsStream. sampleSize is
	 * BitmapFactory's inSampleSize, 1 keeps the full size. A missing or broken file gives null.
	 */
	public static Image createImage(String path, int sampleSize) {
		InputStream in = GUtil.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Example: 2 halves each side, so a 200x100 file decodes to 100x50.
		opts.inSampleSize = sampleSize;
		Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
		try {
			// The stream is closed whether or not decoding worked, before the null check.
			in.close();
		} catch (Exception e) {
			GUtil.LogErr(e.toString());
		}
		
		if (bmp == null) {
			GUtil.LogErr("createImage fail: " + path);
			return null;
		}
		return new Image(bmp);
	}
	
	//绑定画布用: new Canvas(image.getBitmap())
	public Bitmap getBitmap() {
		return bitmap;
	}
	
	public int getWidth() {
		return bitmap.getWidth();
	}
	
	public int getHeight() {
		return bitmap.getHeight();
	}
	
	//释放图片
	public void recycle() {
		// After this the image must not be drawn or measured.
		bitmap.recycle();
	}
}
