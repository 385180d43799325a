package solsadex.pilgrimstarpath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom View drawing a grid with a test text
 */

public class CustomView extends View {

    Paint whiteColor = new Paint();
    Paint blackColor = new Paint();
    Paint electricBlueColor = new Paint();

    String testingText = "TESTING";

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        whiteColor.setColor(Color.WHITE);
        blackColor.setColor(Color.BLACK);
        // Alpha 80 of 255 keeps the grid faint over the black background.
        electricBlueColor.setARGB(80, 0, 184, 212);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRGB(0,0,0);

        int gridSize=30;
        // Both line sets are counted from the longer side, 30 px apart, so the grid covers the
        // whole view; lines past the shorter side are clipped.
        for (int i=0;i<Math.max(canvas.getWidth(),canvas.getHeight())/gridSize;i++) {
            canvas.drawLine(i*gridSize, 0, i*gridSize, canvas.getHeight(), electricBlueColor);
            canvas.drawLine(0, i*gridSize, canvas.getWidth(), i*gridSize, electricBlueColor);
        }

        // The size is raised only for this text and set back to 10 afterwards, so the shared Paint
        // always leaves onDraw at size 10.
        whiteColor.setTextSize(50);
        canvas.drawText("testing", canvas.getWidth()/2, canvas.getHeight()/2, whiteColor);
        whiteColor.setTextSize(10);
    }

    public void changeColor(){
        invalidate();
    }
}
