/*
 * Draws MIDP-style calls onto whichever Canvas and Paint setGraphics last bound, so setGraphics
 * must come first. Anchors become a top-left corner through anchorX and anchorY. The MIDP
 * transforms become an affine matrix that is concatenated onto the canvas for one bitmap draw.
 * Clips are kept as a single canvas save level. The matrix, value array, rectangles and path are
 * scratch objects reused by every call rather than allocated per draw.
 */
package quadaRa;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * MIDP-style Graphics on an Android Canvas and Paint. Bind it with setGraphics: GView hands it the
 * screen canvas every frame, an off-screen one takes new Canvas(image.getBitmap()).
 * Colours are 0xRRGGBB; setColor makes the paint opaque again, so setAlpha goes after it.
 */
public class Graphics {
	//锚点
	public static final int HCENTER	= 1;
	/**
	 * In anchorX and anchorY, HCENTER wins over RIGHT and VCENTER over BOTTOM. LEFT and TOP need
	 * no bit, since a zero anchor already means top-left.
	 */
	public static final int VCENTER	= 2;
	public static final int LEFT	= 4;
	public static final int RIGHT	= 8;
	public static final int TOP		= 16;
	public static final int BOTTOM	= 32;
	
	/**
	 * The 8 MIDP transforms as {a, b, c, d}: a source point (u, v) goes to (a*u + b*v, c*u + d*v).
	 * 0 NONE, 1 MIRROR_ROT180, 2 MIRROR, 3 ROT180, 4 MIRROR_ROT270, 5 ROT90, 6 ROT270,
	 * 7 MIRROR_ROT90 (mirror first, then rotate clockwise).
	 */
	private static final int[][] TRANS_MATRIX = {
		{1, 0, 0, 1}, {1, 0, 0, -1}, {-1, 0, 0, 1}, {-1, 0, 0, -1},
		{0, 1, 1, 0}, {0, -1, 1, 0}, {0, 1, -1, 0}, {0, -1, -1, 0}
	};
	
	private Canvas canvas;
	private Paint paint;
	private int clipSave;	//setClip恢复到的保存层
	
	/**
	 * Shared scratch for every matrix-based draw; each draw overwrites it fully with setTranslate,
	 * setScale or setValues first.
	 */
	private Matrix matrix = new Matrix();
	private float[] values = new float[9];
	private Rect srcRect = new Rect();
	private Rect dstRect = new Rect();
	private RectF rectF = new RectF();
	private Path path = new Path();
	private Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
	
	//绑定画布和画笔, 裁剪区恢复为整个画布
	public void setGraphics(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
		// Dropping back to the first save level removes any clip or save left on this canvas. The
		// new save then becomes the level setClip returns to.
		canvas.restoreToCount(1);
		clipSave = canvas.save();
	}
	
	//清空为透明
	public void clearCanvas() {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	}
	
	// ---------- 颜色 ----------
	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}
	
	public int getColor() {
		// Masks off alpha, so the value round-trips through setColor.
		return paint.getColor() & 0xFFFFFF;
	}
	
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}
	
	public int getAlpha() {
		return paint.getAlpha();
	}
	
	// ---------- 裁剪 ----------
	//替换裁剪区
	public void setClip(int x, int y, int w, int h) {
		// Returning to the saved level removes the previous clip, including any clipOutPath from
		// setClipXorArc, so each call replaces the clip rather than intersecting with it.
		canvas.restoreToCount(clipSave);
		clipSave = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}
	
	//从当前裁剪区挖去一个扇形(角度同fillArc)
	public void setClipXorArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		rectF.set(x, y, x + w, y + h);
		path.reset();
		// A sweep of 360° or more cuts a whole oval. Otherwise a pie wedge is drawn from the
		// centre, with the angles negated to turn MIDP's counterclockwise sweep into Android's
		// clockwise one. Example: start 0, arc 90 sweeps from 3 o'clock up to 12.
		if (Math.abs(arcAngle) >= 360) {
			path.addOval(rectF, Path.Direction.CW);
		} else {
			path.moveTo(rectF.centerX(), rectF.centerY());
			path.arcTo(rectF, -startAngle, -arcAngle);
			path.close();
		}
		// Subtracts from the current clip; it holds until the next setClip or setGraphics.
		canvas.clipOutPath(path);
	}
	
	// ---------- 图形 ----------
	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}
	
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}
	
	//MIDP角度: 0度在3点钟方向, 逆时针为正
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		rectF.set(x, y, x + w, y + h);
		canvas.drawArc(rectF, -startAngle, -arcAngle, true, paint);
	}
	
	public void drawLine(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2, 1);
	}
	
	public void drawLine(int x1, int y1, int x2, int y2, int width) {
		// The width stays on the shared paint, so later strokes inherit it unless they set their
		// own.
		paint.setStrokeWidth(width);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}
	
	// ---------- 文字 ----------
	public void setFont(Typeface typeface, int size, boolean bold) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setFakeBoldText(bold);
	}
	
	public void setFontSize(int size) {
		paint.setTextSize(size);
	}
	
	public int getFontSize() {
		return (int) paint.getTextSize();
	}
	
	public int getFontHeight() {
		paint.getFontMetricsInt(fontMetrics);
		// ascent is negative, so this sums the parts above and below the baseline.
		return fontMetrics.descent - fontMetrics.ascent;
	}
	
	public int charWidth(char c) {
		return (int) paint.measureText(String.valueOf(c));
	}
	
	public int stringWidth(String str) {
		return (int) paint.measureText(str);
	}
	
	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}
	
	//y按锚点对齐到字体的上沿/中间/下沿
	public void drawString(String str, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		paint.getFontMetricsInt(fontMetrics);
		// Finds the text box's top from the anchor, then draws at baseline top - ascent. Example:
		// ascent -20, descent 5, y=100 with BOTTOM gives height 25, top 75 and baseline 95.
		int top = anchorY(y, fontMetrics.descent - fontMetrics.ascent, anchor);
		canvas.drawText(str, anchorX(x, stringWidth(str), anchor), top - fontMetrics.ascent, paint);
	}
	
	// ---------- 图片 ----------
	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), paint);
	}
	
	//整张图片变换后按锚点绘制
	public void drawImage(Image img, int trans, int x, int y, int anchor) {
		drawImage(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y, anchor);
	}
	
	public void drawImage(Image img, int x, int y, int anchor, float scale, float rotate) {
		drawImage(img, x, y, anchor, scale, scale, rotate);
	}
	
	/**
	 * Rotates (degrees, clockwise) and then scales about the anchor point, so a circle scaled
	 * 1.0 x 0.5 spins as a flat ellipse on the ground.
	 */
	public void drawImage(Image img, int x, int y, int anchor, float scaleX, float scaleY, float rotate) {
		// The anchor offset goes first, so the anchor point sits at the origin while rotating and
		// scaling. Example: a 64x64 image with HCENTER|VCENTER is shifted by (-32,-32), so it
		// spins about its centre.
		matrix.setTranslate(anchorX(0, img.getWidth(), anchor), anchorY(0, img.getHeight(), anchor));
		matrix.postRotate(rotate);
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(img.bitmap, matrix, paint);
	}
	
	/**
	 * Same as MIDP drawRegion: the region, after the transform, is placed by the anchor.
	 */
	public void drawImage(Image img, int sx, int sy, int w, int h, int trans, int x, int y, int anchor) {
		int[] t = TRANS_MATRIX[trans];
		// Transforms 4..7 swap the axes, so the anchored box swaps width and height. Example: a
		// 40x20 region with ROT90 is anchored as 20 wide and 40 tall.
		int left = anchorX(x, trans < 4 ? w : h, anchor);
		// A negative coefficient makes that axis run backwards from the origin, so the region's
		// size is added to bring the box's top-left back to (left, top). Example: MIRROR maps u in
		// 0..w to -u, so w is added to x.
		int top = anchorY(y, trans < 4 ? h : w, anchor);
		//变换后外框的左上角移到(left, top)
		drawTransRegion(img, sx, sy, w, h, trans,
				left + (t[0] < 0 ? w : 0) + (t[1] < 0 ? h : 0),
				top + (t[2] < 0 ? w : 0) + (t[3] < 0 ? h : 0));
	}
	
	/**
	 * The transform turns the region about (x, y), where its top-left source pixel lands: MIRROR
	 * extends left of x, ROT90 left of x and below y. Facing left a sprite draws trans ^ 2 (or ^ 1)
	 * at x - dx, which is then the exact mirror of trans at x + dx.
	 */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int trans, int x, int y) {
		drawTransRegion(img, sx, sy, w, h, trans, x, y);
	}
	
	/**
	 * The region is laid at (x, y), flipped in place by mirrorX/mirrorY (1 = flip), then scaled by
	 * scaleX/scaleY about (scaleCX, scaleCY), then rotated by rotate degrees (clockwise) about
	 * (rotateCX, rotateCY).
	 */
	public void drawImage(Image img, int sx, int sy, int w, int h, int x, int y, int mirrorX, int mirrorY,
			float scaleX, float scaleY, int scaleCX, int scaleCY, float rotate, int rotateCX, int rotateCY) {
		// Scaling by -1 about the region's centre flips it in place. Each post step then applies
		// after the ones before it.
		matrix.setScale(mirrorX != 0 ? -1 : 1, mirrorY != 0 ? -1 : 1, w / 2f, h / 2f);
		matrix.postTranslate(x, y);
		matrix.postScale(scaleX, scaleY, scaleCX, scaleCY);
		matrix.postRotate(rotate, rotateCX, rotateCY);
		drawMatrixRegion(img, sx, sy, w, h);
	}
	
	//变换矩阵加平移(tx, ty)
	private void drawTransRegion(Image img, int sx, int sy, int w, int h, int trans, int tx, int ty) {
		int[] t = TRANS_MATRIX[trans];
		// Android's 3x3 matrix is row-major: {a, b, tx; c, d, ty; 0, 0, 1}.
		values[0] = t[0];
		values[1] = t[1];
		values[2] = tx;
		values[3] = t[2];
		values[4] = t[3];
		values[5] = ty;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		matrix.setValues(values);
		drawMatrixRegion(img, sx, sy, w, h);
	}
	
	//按matrix绘制区域, 区域左上角为原点
	private void drawMatrixRegion(Image img, int sx, int sy, int w, int h) {
		srcRect.set(sx, sy, sx + w, sy + h);
		dstRect.set(0, 0, w, h);
		// save and restore keep the concatenated matrix from reaching later draws and leave the
		// clip's save level as it was.
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(img.bitmap, srcRect, dstRect, paint);
		canvas.restore();
	}
	
	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0) {
			// Integer halving rounds odd widths down. Example: w=5 shifts by 2.
			return x - w / 2;
		} else if ((anchor & RIGHT) != 0) {
			return x - w;
		}
		return x;
	}
	
	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - h / 2;
		} else if ((anchor & BOTTOM) != 0) {
			return y - h;
		}
		return y;
	}
}
