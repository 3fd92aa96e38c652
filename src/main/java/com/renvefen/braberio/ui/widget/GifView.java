/*
 * Plays a GIF resource in a loop through android.graphics.Movie. setMovieResource decodes the
 * stream, resets the start time and asks for a new layout and draw. onMeasure sizes the view to
 * the movie's own size. onDraw picks the frame from the time since the first draw and keeps
 * requesting redraws.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays a GIF given with setMovieResource in a loop; until then it shows its
 * image as any ImageView.
 */
public class GifView extends ImageView {

    private Movie movie;
    private long movieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws on software canvases only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero means the clock starts at the next draw.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The measure specs are ignored, so the view always takes the movie's own pixel size.
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // Elapsed time modulo duration makes it loop. For example, with a duration of 1000 ms and
        // 2350 ms elapsed, the frame at 350 is drawn. A duration of 0 stays pinned at 0.
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        movie.draw(canvas, 0, 0);
        if (duration > 0) {
            // The next frame is scheduled only for an animated movie, so a movie with zero
            // duration is drawn once.
            invalidate();
        }
    }
}
