/*
 * Runnable that calls finishPayment on its PaypalActivity when run.
 */
package com.dalrovel.herofight;

final class PaypalFinishRunnable implements Runnable {
	final PaypalActivity activity;
	
	PaypalFinishRunnable(PaypalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.finishPayment();		
	}
}
