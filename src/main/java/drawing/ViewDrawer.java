/*
 * Contract for drawing a bitmap onto a canvas with a given paint, plus notices when bounds change.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ViewDrawer {
    void onBoundsChanged(Rect bounds);
    void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap);
}
