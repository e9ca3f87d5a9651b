/*
 * Records the horizontal direction of a fling on the shared PagingScrollView by setting its
 * flungLeft or flungRight flag, then returns the default listener's result.
 */
package com.dalrovel.herofight;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
   final PagingScrollView scrollView;

   FlingListener(PagingScrollView v) {
      this(v, (byte) 0);
   }

   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // Zero horizontal velocity falls into the else branch and counts as a rightward fling.
      if(velocityX < 0.0F) {
         this.scrollView.flungLeft = true;
      } else {
         this.scrollView.flungRight = true;
      }

      return super.onFling(e1, e2, velocityX, velocityY);
   }

   private FlingListener(PagingScrollView v, byte b) {
      this.scrollView = v;
   }
}
