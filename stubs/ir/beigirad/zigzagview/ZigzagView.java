// Stand-in for ir.beigirad.zigzagview.ZigzagView (com.github.beigirad:ZigzagView, JitPack only):
// a plain View that draws the torn-paper zigzag edge of the receipt card.
package ir.beigirad.zigzagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ZigzagView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ZigzagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Teeth as wide as the view is high, pointing down.
        float tooth = height;
        path.reset();
        path.moveTo(0, 0);
        boolean down = true;
        for (float x = tooth / 2; x <= width; x += tooth / 2) {
            path.lineTo(x, down ? height : 0);
            down = !down;
        }
        canvas.drawPath(path, paint);
    }
}
