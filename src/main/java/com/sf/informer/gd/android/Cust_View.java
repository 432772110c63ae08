package com.sf.informer.gd.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws ten filled circles that drift diagonally and bounce off the view's edges. Each circle has
 * its own bounds, radius, centre, velocity, RectF and Paint, kept in parallel numbered fields.
 */
public class Cust_View extends View{
    
    private int xMin = 0;         // This view's bounding box
    /**
     * Max bounds stay 0 until onSizeChanged sets them to the last pixel index. Min bounds are
     * fixed at 0.
     */
    private int xMax;
    private int yMin = 0;
    private int yMax;
    
    private int xMin2 = 0;         // This view's bounding box
    private int xMax2;
    private int yMin2 = 0;
    private int yMax2;
    
    private int xMin3 = 0;         // This view's bounding box
    private int xMax3;
    private int yMin3 = 0;
    private int yMax3;
    
    private int xMin4 = 0;         // This view's bounding box
    private int xMax4;
    private int yMin4 = 0;
    private int yMax4;
    
    private int xMin5 = 0;         // This view's bounding box
    private int xMax5;
    private int yMin5 = 0;
    private int yMax5;
    
    private int xMin6 = 0;         // This view's bounding box
    private int xMax6;
    private int yMin6 = 0;
    private int yMax6;
    
    private int xMin7 = 0;         // This view's bounding box
    private int xMax7;
    private int yMin7 = 0;
    private int yMax7;
    
    private int xMin8 = 0;         // This view's bounding box
    private int xMax8;
    private int yMin8 = 0;
    private int yMax8;
    
    private int xMin9 = 0;         // This view's bounding box
    private int xMax9;
    private int yMin9 = 0;
    private int yMax9;
    
    private int xMin10 = 0;         // This view's bounding box
    private int xMax10;
    private int yMin10 = 0;
    private int yMax10;
    
    /**
     * Radii grow from circle 1 to circle 10, and speeds shrink, so larger circles drift more
     * slowly.
     */
    private float ballRadius = 10;// Ball's radius
    private float ballRadius2 = 20;// Ball's radius
    private float ballRadius3 = 25;// Ball's radius
    private float ballRadius4 = 30;// Ball's radius
    private float ballRadius5 = 35;// Ball's radius
    private float ballRadius6 = 40;// Ball's radius
    private float ballRadius7 = 50;// Ball's radius
    private float ballRadius8 = 75;// Ball's radius
    private float ballRadius9 = 90;// Ball's radius
    private float ballRadius10 = 100;// Ball's radius
    
    /**
     * Starting centres are offset by the radius so each circle's edge begins at the given
     * coordinate. They are not checked against the view size. A centre outside the view is pulled
     * back inside by the first update.
     */
    private float ballX = ballRadius + 100;  // Ball's center (x,y)
    private float ballY = ballRadius + 1000;
    
    private float ballX2 = ballRadius2 + 200;  // Ball's center (x,y)
    private float ballY2 = ballRadius2 + 200;
    
    private float ballX3 = ballRadius3 + 250;  // Ball's center (x,y)
    private float ballY3 = ballRadius3 + 800;
    
    private float ballX4 = ballRadius4 + 400;  // Ball's center (x,y)
    private float ballY4 = ballRadius4 + 20;
    
    private float ballX5 = ballRadius5 + 268;  // Ball's center (x,y)
    private float ballY5 = ballRadius5 + 422;
    
    private float ballX6 = ballRadius6 + 10;  // Ball's center (x,y)
    private float ballY6 = ballRadius6 + 10;
    
    private float ballX7 = ballRadius7 + 1000;  // Ball's center (x,y)
    private float ballY7 = ballRadius7 + 10;
    
    private float ballX8 = ballRadius8 + 758;  // Ball's center (x,y)
    private float ballY8 = ballRadius8 + 125;
    
    private float ballX9 = ballRadius9 + 10;  // Ball's center (x,y)
    private float ballY9 = ballRadius9 + 358;
    
    /**
     * Starts at (2100, 2100). On a 1080x1920 view the first update clamps the centre to (979,
     * 1819) and reverses both speeds.
     */
    private float ballX10 = ballRadius10 + 2000;  // Ball's center (x,y)
    private float ballY10 = ballRadius10 + 2000;
    
    /**
     * Velocities are in pixels per frame, not per second. Circle 1 moves 0.6 px on each axis every
     * time onDraw runs.
     */
    private float ballSpeedX = 0.6f;// Ball's speed in x and y
    private float ballSpeedY = 0.6f;
    
    private float ballSpeedX2 = 0.5f;// Ball's speed in x and y
    private float ballSpeedY2 = 0.5f;
    
    private float ballSpeedX3 = 0.45f;// Ball's speed in x and y
    private float ballSpeedY3 = 0.45f;
    
    private float ballSpeedX4 = 0.4f;// Ball's speed in x and y
    private float ballSpeedY4 = 0.4f;
    
    private float ballSpeedX5 = 0.35f;// Ball's speed in x and y
    private float ballSpeedY5 = 0.35f;
    
    private float ballSpeedX6 = 0.3f;// Ball's speed in x and y
    private float ballSpeedY6 = 0.3f;
    
    private float ballSpeedX7 = 0.25f;// Ball's speed in x and y
    private float ballSpeedY7 = 0.25f;
    
    private float ballSpeedX8 = 0.2f;// Ball's speed in x and y
    private float ballSpeedY8 = 0.2f;
    
    private float ballSpeedX9 = 0.15f;// Ball's speed in x and y
    private float ballSpeedY9 = 0.15f;
    
    private float ballSpeedX10 = 0.1f;// Ball's speed in x and y
    private float ballSpeedY10 = 0.1f;
    
    /**
     * The RectF and Paint objects are reused on every frame rather than allocated inside onDraw.
     */
    private RectF ballBounds = new RectF();  // Needed for Canvas.drawOval
    private Paint paint = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds2 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint2 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds3 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint3 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds4 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint4 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds5 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint5 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds6 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint6 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds7 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint7 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds8 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint8 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds9 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint9 = new Paint();       // The paint (e.g. style, color)
    
    private RectF ballBounds10 = new RectF();  // Needed for Canvas.drawOval
    private Paint paint10 = new Paint();       // The paint (e.g. style, color)
       
    // Constructor
    public Cust_View(Context context) {
        this(context, null);
    }
 
    public Cust_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    // Called back to draw the view. Also called by invalidate().
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the ball for circle 1
        ballBounds.set(ballX - ballRadius, ballY - ballRadius, ballX + ballRadius, ballY + ballRadius);
        // The colour is set again on every frame, so every circle is drawn in the same cream
        // resource colour.
        paint.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds, paint);
        
        //Draw the body for the circle 2
        ballBounds2.set(ballX2 - ballRadius2, ballY2 - ballRadius2, ballX2 + ballRadius2, ballY2 + ballRadius2);
        paint2.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds2, paint2);
        
      //Draw the body for the circle 3
        ballBounds3.set(ballX3 - ballRadius3, ballY3 - ballRadius3, ballX3 + ballRadius3, ballY3 + ballRadius3);
        paint3.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds3, paint3);
        
      //Draw the body for the circle 4
        ballBounds4.set(ballX4 - ballRadius4, ballY4 - ballRadius4, ballX4 + ballRadius4, ballY4 + ballRadius4);
        paint4.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds4, paint4);
        
      //Draw the body for the circle 5
        ballBounds5.set(ballX5 - ballRadius5, ballY5 - ballRadius5, ballX5 + ballRadius5, ballY5 + ballRadius5);
        paint5.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds5, paint5);
        
      //Draw the body for the circle 6
        ballBounds6.set(ballX6 - ballRadius6, ballY6 - ballRadius6, ballX6 + ballRadius6, ballY6 + ballRadius6);
        paint6.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds6, paint6);
        
      //Draw the body for the circle 7
        ballBounds7.set(ballX7 - ballRadius7, ballY7 - ballRadius7, ballX7 + ballRadius7, ballY7 + ballRadius7);
        paint7.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds7, paint7);
        
      //Draw the body for the circle 8
        ballBounds8.set(ballX8 - ballRadius8, ballY8 - ballRadius8, ballX8 + ballRadius8, ballY8 + ballRadius8);
        paint8.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds8, paint8);
        
      //Draw the body for the circle 9
        ballBounds9.set(ballX9 - ballRadius9, ballY9 - ballRadius9, ballX9 + ballRadius9, ballY9 + ballRadius9);
        paint9.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds9, paint9);
        
      //Draw the body for the circle 10
        ballBounds10.set(ballX10 - ballRadius10, ballY10 - ballRadius10, ballX10 + ballRadius10, ballY10 + ballRadius10);
        paint10.setColor(getResources().getColor(R.color.cream));
        canvas.drawOval(ballBounds10, paint10);
        
        // Positions advance only here, once per drawn frame, so movement speed depends on how
        // often onDraw runs.
        update();      
        // Requests the next frame 30 ms from now, without holding the main thread. This keeps
        // the animation running for as long as the view is drawn.
        postInvalidateDelayed(30);
    }
    
    private void delay_update2(final Canvas canvas){
        final Handler handler = new Handler();
        Runnable r = new Runnable(){
            @Override
            public void run(){
                ballBounds.set(ballX - ballRadius, ballY - ballRadius, ballX + ballRadius, ballY + ballRadius);
                paint.setColor(Color.RED);
                canvas.drawOval(ballBounds, paint);
            }
        };
        handler.postDelayed(r, 3000);
    }
    
 
    // Update the position of the ball, including collision detection and reaction.
    private void update() {
        // Get new (x,y) position
        ballX += ballSpeedX;
        ballY += ballSpeedY;
        
        ballX2 += ballSpeedX2;
        ballY2 += ballSpeedY2;
        
        ballX3 += ballSpeedX3;
        ballY3 += ballSpeedY3;
        
        ballX4 += ballSpeedX4;
        ballY4 += ballSpeedY4;
        
        ballX5 += ballSpeedX5;
        ballY5 += ballSpeedY5;
        
        ballX6 += ballSpeedX6;
        ballY6 += ballSpeedY6;
        
        ballX7 += ballSpeedX7;
        ballY7 += ballSpeedY7;
        
        ballX8 += ballSpeedX8;
        ballY8 += ballSpeedY8;
        
        ballX9 += ballSpeedX9;
        ballY9 += ballSpeedY9;
        
        ballX10 += ballSpeedX10;
        ballY10 += ballSpeedY10;
        
      //For circle 1
        // Detect collision and react
        if (ballX + ballRadius > xMax) {
           ballSpeedX = -ballSpeedX;
           ballX = xMax - ballRadius;
        } else if (ballX - ballRadius < xMin) {
           ballSpeedX = -ballSpeedX;
           ballX = xMin + ballRadius;
        }
        // The vertical axis is handled independently of the horizontal one, so hitting a corner
        // reverses both speeds in the same frame.
        if (ballY + ballRadius > yMax) {
           ballSpeedY = -ballSpeedY;
           ballY = yMax - ballRadius;
        } else if (ballY - ballRadius < yMin) {
           ballSpeedY = -ballSpeedY;
           ballY = yMin + ballRadius;
        }
        
      //For circle 2
        // Detect collision and react
        if (ballX2 + ballRadius2 > xMax2) {
           ballSpeedX2 = -ballSpeedX2;
           ballX2 = xMax2 - ballRadius2;
        } else if (ballX2 - ballRadius2 < xMin2) {
           ballSpeedX2 = -ballSpeedX2;
           ballX2 = xMin2 + ballRadius2;
        }
        if (ballY2 + ballRadius2 > yMax2) {
           ballSpeedY2 = -ballSpeedY2;
           ballY2 = yMax2 - ballRadius2;
        } else if (ballY2 - ballRadius2 < yMin2) {
           ballSpeedY2 = -ballSpeedY2;
           ballY2 = yMin2 + ballRadius2;
        }
        
      //For circle 3
        // Detect collision and react
        if (ballX3 + ballRadius3 > xMax3) {
           ballSpeedX3 = -ballSpeedX3;
           ballX3 = xMax3 - ballRadius3;
        } else if (ballX3 - ballRadius3 < xMin3) {
           ballSpeedX3 = -ballSpeedX3;
           ballX3 = xMin3 + ballRadius3;
        }
        if (ballY3 + ballRadius3 > yMax3) {
           ballSpeedY3 = -ballSpeedY3;
           ballY3 = yMax3 - ballRadius3;
        } else if (ballY3 - ballRadius3 < yMin3) {
           ballSpeedY3 = -ballSpeedY3;
           ballY3 = yMin3 + ballRadius3;
        }
        
      //For circle 4
        // Detect collision and react
        if (ballX4 + ballRadius4 > xMax4) {
           ballSpeedX4 = -ballSpeedX4;
           ballX4 = xMax4 - ballRadius4;
        } else if (ballX4 - ballRadius4 < xMin4) {
           ballSpeedX4 = -ballSpeedX4;
           ballX4 = xMin4 + ballRadius4;
        }
        if (ballY4 + ballRadius4 > yMax4) {
           ballSpeedY4 = -ballSpeedY4;
           ballY4 = yMax4 - ballRadius4;
        } else if (ballY4 - ballRadius4 < yMin4) {
           ballSpeedY4 = -ballSpeedY4;
           ballY4 = yMin4 + ballRadius4;
        }
        
      //For circle 5
        // Detect collision and react
        if (ballX5 + ballRadius5 > xMax5) {
           ballSpeedX5 = -ballSpeedX5;
           ballX5 = xMax5 - ballRadius5;
        } else if (ballX5 - ballRadius5 < xMin5) {
           ballSpeedX5 = -ballSpeedX5;
           ballX5 = xMin5 + ballRadius5;
        }
        if (ballY5 + ballRadius5 > yMax5) {
           ballSpeedY5 = -ballSpeedY5;
           ballY5 = yMax5 - ballRadius5;
        } else if (ballY5 - ballRadius5 < yMin5) {
           ballSpeedY5 = -ballSpeedY5;
           ballY5 = yMin5 + ballRadius5;
        }
        
      //For circle 6
        // Detect collision and react
        if (ballX6 + ballRadius6 > xMax6) {
           ballSpeedX6 = -ballSpeedX6;
           ballX6 = xMax6 - ballRadius6;
        } else if (ballX6 - ballRadius6 < xMin6) {
           ballSpeedX6 = -ballSpeedX6;
           ballX6 = xMin6 + ballRadius6;
        }
        if (ballY6 + ballRadius6 > yMax6) {
           ballSpeedY6 = -ballSpeedY6;
           ballY6 = yMax6 - ballRadius6;
        } else if (ballY6 - ballRadius6 < yMin6) {
           ballSpeedY6 = -ballSpeedY6;
           ballY6 = yMin6 + ballRadius6;
        }
        
      //For circle 7
        // Detect collision and react
        if (ballX7 + ballRadius7 > xMax7) {
           ballSpeedX7 = -ballSpeedX7;
           ballX7 = xMax7 - ballRadius7;
        } else if (ballX7 - ballRadius7 < xMin7) {
           ballSpeedX7 = -ballSpeedX7;
           ballX7 = xMin7 + ballRadius7;
        }
        if (ballY7 + ballRadius7 > yMax7) {
           ballSpeedY7 = -ballSpeedY7;
           ballY7 = yMax7 - ballRadius7;
        } else if (ballY7 - ballRadius7 < yMin7) {
           ballSpeedY7 = -ballSpeedY7;
           ballY7 = yMin7 + ballRadius7;
        }
        
      //For circle 8
        // Detect collision and react
        if (ballX8 + ballRadius8 > xMax8) {
           ballSpeedX8 = -ballSpeedX8;
           ballX8 = xMax8 - ballRadius8;
        } else if (ballX8 - ballRadius8 < xMin8) {
           ballSpeedX8 = -ballSpeedX8;
           ballX8 = xMin8 + ballRadius8;
        }
        if (ballY8 + ballRadius8 > yMax8) {
           ballSpeedY8 = -ballSpeedY8;
           ballY8 = yMax8 - ballRadius8;
        } else if (ballY8 - ballRadius8 < yMin8) {
           ballSpeedY8 = -ballSpeedY8;
           ballY8 = yMin8 + ballRadius8;
        }
        
      //For circle 9
        // Detect collision and react
        if (ballX9 + ballRadius9 > xMax9) {
           ballSpeedX9 = -ballSpeedX9;
           ballX9 = xMax9 - ballRadius9;
        } else if (ballX9 - ballRadius9 < xMin9) {
           ballSpeedX9 = -ballSpeedX9;
           ballX9 = xMin9 + ballRadius9;
        }
        if (ballY9 + ballRadius9 > yMax9) {
           ballSpeedY9 = -ballSpeedY9;
           ballY9 = yMax9 - ballRadius9;
        } else if (ballY9 - ballRadius9 < yMin9) {
           ballSpeedY9 = -ballSpeedY9;
           ballY9 = yMin9 + ballRadius9;
        }
        
      //For circle 10
        // Detect collision and react
        if (ballX10 + ballRadius10 > xMax10) {
           ballSpeedX10 = -ballSpeedX10;
           ballX10 = xMax10 - ballRadius10;
        } else if (ballX10 - ballRadius10 < xMin10) {
           ballSpeedX10 = -ballSpeedX10;
           ballX10 = xMin10 + ballRadius10;
        }
        if (ballY10 + ballRadius10 > yMax10) {
           ballSpeedY10 = -ballSpeedY10;
           ballY10 = yMax10 - ballRadius10;
        } else if (ballY10 - ballRadius10 < yMin10) {
           ballSpeedY10 = -ballSpeedY10;
           ballY10 = yMin10 + ballRadius10;
        }
     }
 
     /**
      * Runs on layout and on every resize. It resets only the max bounds and leaves centres and
      * speeds as they are. A circle left outside by a shrink is pulled back in by the next update.
      */
     @Override
     public void onSizeChanged(int w, int h, int oldW, int oldH) {

        //for circle 1
        //initialise the bounding x and y values
        xMax = w-1;
        yMax = h-1;
        
      //for circle 2
        //initialise the bounding x and y values
        xMax2 = w-1;
        yMax2 = h-1;
        
      //for circle 3
        //initialise the bounding x and y values
        xMax3 = w-1;
        yMax3 = h-1;
        
      //for circle 4
        //initialise the bounding x and y values
        xMax4 = w-1;
        yMax4 = h-1;
        
      //for circle 5
        //initialise the bounding x and y values
        xMax5 = w-1;
        yMax5 = h-1;
        
      //for circle 6
        //initialise the bounding x and y values
        xMax6 = w-1;
        yMax6 = h-1;
        
      //for circle 7
        //initialise the bounding x and y values
        xMax7 = w-1;
        yMax7 = h-1;
        
      //for circle 8
        //initialise the bounding x and y values
        xMax8 = w-1;
        yMax8 = h-1;
        
      //for circle 9
        //initialise the bounding x and y values
        xMax9 = w-1;
        yMax9 = h-1;
        
      //for circle 10
        //initialise the bounding x and y values
        xMax10 = w-1;
        yMax10 = h-1;
     }
}
