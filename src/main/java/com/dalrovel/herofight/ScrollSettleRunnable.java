package com.dalrovel.herofight;

final class ScrollSettleRunnable implements Runnable {
   final PagingScrollView scrollView;

   ScrollSettleRunnable(PagingScrollView v) {
      this(v, (byte) 0);
   }

   @Override
   public final void run() {
      // pendingIndex is read before it is reset, so the reset must stay after this call.
      this.scrollView.scrollToIndex(this.scrollView.pendingIndex, false);
      this.scrollView.pendingIndex = -1;
   }

   private ScrollSettleRunnable(PagingScrollView v, byte b) {
      this.scrollView = v;
   }
}
