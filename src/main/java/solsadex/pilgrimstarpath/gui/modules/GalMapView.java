/*
 * Draws a top-down galaxy map on a black background: a grid, optional rings for the black-hole
 * zone and an area hint, the center, every destination and, when known, the user's location. All
 * data comes from static fields of CommonData, GalaxyMapHandler and UserLocationHandler. The view
 * therefore holds no map state of its own, and ForceDraw only schedules a redraw after that data
 * changes.
 */
package solsadex.pilgrimstarpath.gui.modules;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import solsadex.pilgrimstarpath.logic.CommonData;
import solsadex.pilgrimstarpath.logic.GalaxyMapHandler;
import solsadex.pilgrimstarpath.logic.UserLocationHandler;
import solsadex.pilgrimstarpath.logic.core.EllipseNode;
import solsadex.pilgrimstarpath.logic.core.Region;

public class GalMapView extends View
{

    /////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////

    public GalMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        whiteColor.setColor(Color.WHITE);
        blackColor.setColor(Color.BLACK);

        // Alpha 0x50 is 80 out of 255, which keeps the grid faint behind the markers.
        electricBlueColor.setARGB(0x50, 0x00, 0xb8, 0xd4);

        blackHoleColor.setARGB(0x50, 0xff, 0x00, 0x00);

        areaHintColor.setARGB(0x50, 0xff, 0xff, 0x00);
    }


    /////////////////////////////////////////////////////////
    // Properties
    /////////////////////////////////////////////////////////

    Paint whiteColor = new Paint();
    Paint blackColor = new Paint();
    Paint electricBlueColor = new Paint();
    Paint blackHoleColor = new Paint();
    Paint areaHintColor = new Paint();


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        DrawGalaxyMap(canvas);
    }


    /**
     * Marker radius in pixels, set back to 5 on every map draw. It is also the horizontal offset
     * of each label.
     */
    int radius = 5;
    String testingText = "TESTING";


    /////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////

    public void DrawGrid(Canvas canvas)
    {
        int gridSize = 30;
        // The line count comes from the longer side and serves both directions, so a 300x600
        // canvas gets horizontal lines down to y 570; lines past the shorter side are clipped.
        for (int i = 0; i < Math.max(canvas.getWidth(), canvas.getHeight()) / gridSize; i++)
        {
            canvas.drawLine(i * gridSize,                 0, i * gridSize,                 canvas.getHeight(), electricBlueColor);
            canvas.drawLine(                0, i * gridSize, canvas.getWidth(), i * gridSize,                    electricBlueColor);
        }
    }


    public void DrawRegion(Canvas canvas, Region dest)
    {
        // The map plane uses components 0 and 2 of mapCoords as x and y; component 1 is not drawn.
        // The label starts just right of the dot and 7 pixels lower.
        canvas.drawCircle(dest.mapCoords[0], dest.mapCoords[2], radius, dest.color);
        canvas.drawText(dest.name, dest.mapCoords[0] + radius, dest.mapCoords[2] + 7, whiteColor);
    }


    public void DrawEllipse(Canvas canvas, EllipseNode ellipse, Paint paintPtr)
    {
        // Only rx is used as the radius, so the shape is drawn as a circle centered at cx, cy.
        canvas.drawCircle((float) ellipse.cx, (float) ellipse.cy, (float) ellipse.rx, paintPtr);
    }


    public void DrawGalaxyMap(Canvas canvas)
    {
        // Without destinations nothing is drawn at all, not even the black background.
        if (CommonData.destinations != null)
        {
            canvas.drawRGB(0, 0, 0);

            DrawGrid(canvas);

            whiteColor.setTextSize(30);

            radius = 5;


            // Style, width and alpha are set again on every draw, so the alphas given in the
            // constructor are replaced: 127 is about half opaque and 200 about four fifths.
            blackHoleColor.setStyle(Paint.Style.STROKE);
            blackHoleColor.setStrokeWidth(5);
            blackHoleColor.setAlpha(127);

            areaHintColor.setStyle(Paint.Style.STROKE);
            areaHintColor.setStrokeWidth(5);
            areaHintColor.setAlpha(200);

            if (GalaxyMapHandler.showBlackHoleRing)
            {
                DrawEllipse(canvas, GalaxyMapHandler.blackHoleZone, blackHoleColor);
            }

            if (GalaxyMapHandler.showAreaHint)
            {
                DrawEllipse(canvas, GalaxyMapHandler.areaHint, areaHintColor);
            }

            // Drawing order sets the stacking. Rings come first, then the center, then the
            // destinations, and the user's location last so it stays on top.
            DrawRegion(canvas, CommonData.center);

            for (int i = 0; i < CommonData.destinations.size(); i++)
            {
                Region dest = CommonData.destinations.get(i);
                DrawRegion(canvas, dest);
            }

            if (UserLocationHandler.locationValid)
            {
                DrawRegion(canvas, CommonData.userLocation);
            }
        }
    }


    public void ForceDraw()
    {
        // This only marks the view dirty; onDraw runs later on the UI thread.
        invalidate();
    }
}
