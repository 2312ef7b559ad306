package uc.ucplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's video surface, as the engine (PowerEngine) draws on it: Robolectric's holder has no
 * frame and no canvas, so this one has a frame of its own size and a canvas over a bitmap.
 * Registered for every test in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowFrameSurfaceView extends ShadowSurfaceView {

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		final Bitmap bitmap = Bitmap.createBitmap( 320, 240, Bitmap.Config.ARGB_8888 );

		@Override
		public Rect getSurfaceFrame() {
			return new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas( bitmap );
		}

		@Override
		public void unlockCanvasAndPost( Canvas canvas ) {
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
