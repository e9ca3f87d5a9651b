package com.dalrovel.herofight;

/**
 * Posted so that a later run scrolls the view back to offset 0.
 */
final class ScrollToTopRunnable implements Runnable {
   final PagingScrollView scrollView;

   ScrollToTopRunnable(PagingScrollView v) {
      this(v, (byte) 0);
   }

   @Override
   public final void run() {
      this.scrollView.scrollToOffset(0, true);
   }

   private ScrollToTopRunnable(PagingScrollView v, byte b) {
      this.scrollView = v;
   }
}
