/*
 * Draws a small compass on black: an unrotated blue line labelled CENTER pointing up, plus a red
 * needle and a marker glyph, both rotated about the view centre by CommonData.degrees, all inside
 * a white ring. The angle is read only when onDraw runs, so callers set CommonData.degrees and
 * then call ForceDraw.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import solsadex.pilgrimstarpath.R;
import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.core.EllipseNode;
import solsadex.pilgrimstarpath.utils.fonts.GlobalFonts;

/**
 * Class that draws the little compass
 */
public class CompassView extends View {

    Paint whiteColor = new Paint();
    Paint redColor = new Paint();
    Paint blueColor = new Paint();

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //compass colors
        whiteColor.setColor(Color.WHITE);
        redColor.setColor(Color.RED);

        blueColor.setColor(getResources().getColor(R.color.colorCompassCenter));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawCompass(canvas);

    }

    /**
     * Only rx is used, as the circle radius; ry is never read.
     */
    public void DrawEllipse(Canvas canvas, EllipseNode ellipse, Paint paintPtr) {
        canvas.drawCircle((float) ellipse.cx, (float) ellipse.cy, (float) ellipse.rx, paintPtr);
    }

    public void DrawLine(Canvas canvas, double x, double y, double x2, double y2, Paint paintPtr) {
        canvas.drawLine((float) x, (float) y, (float) x2, (float) y2, paintPtr);
    }

    public void DrawCompass(Canvas canvas) {
        canvas.drawRGB(0, 0, 0);
        // The integer division happens before the float conversion, so odd sizes truncate. For
        // example, a 401 px high view gives cy 200 and radius 150, leaving 50 px above and below
        // the ring.
        float cx = (canvas.getWidth() / 2);
        float cy = (canvas.getHeight() / 2);
        float radius = (cy - 50);

        blueColor.setStrokeWidth(3);
        redColor.setStrokeWidth(6);

        // The blue reference line always points straight up. Its label starts 60 px left of cx and
        // sits 15 px above the line's end.
        DrawLine(canvas, cx, cy, cx, cy - radius, blueColor);
        blueColor.setTextSize(40);
        canvas.drawText("CENTER", cx - 60, cy - radius - 15, blueColor);


        // save and restore keep the rotation from reaching later drawing; Canvas.rotate turns
        // clockwise for positive degrees.
        canvas.save();
        canvas.rotate(CommonData.degrees, cx, cy);
        DrawLine(canvas, cx, cy, cx, cy - radius, redColor);
        canvas.restore();

        // whiteColor is in STROKE style, so the glyph is drawn as outlined text. The glyph is
        // rotated 45 degrees less than the needle and shifted by -11 px and +7 px from the centre.
        whiteColor.setStyle(Paint.Style.STROKE);
        whiteColor.setStrokeWidth(4);
        whiteColor.setTextSize(40);
        whiteColor.setTypeface(GlobalFonts.custom_font);
        canvas.save();
        canvas.rotate(CommonData.degrees - 45, cx, cy);
        canvas.drawText("\uf135", cx - 11, 7 + cy, whiteColor);
        canvas.restore();

        // The ring's radius equals the needle length, so the needle tip touches the ring.
        EllipseNode node = new EllipseNode(cx, cy, radius, radius);
        whiteColor.setStyle(Paint.Style.STROKE);
        whiteColor.setStrokeWidth(5);
        DrawEllipse(canvas, node, whiteColor);
    }

    /**
     * This only schedules onDraw; nothing is drawn during this call.
     */
    public void ForceDraw() {
        invalidate();
    }
}
