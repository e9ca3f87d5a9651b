/*
 * OpenFeint delegate that holds the application and overrides none of the delegate's callbacks.
 */
package com.dalrovel.herofight.openfeint;

import com.openfeint.api.OpenFeintDelegate;

final class OpenFeintListener extends OpenFeintDelegate
{
	OpenFeintListener(final OpenFeintApplication application)
	{
		this.application = application;
	}

	final OpenFeintApplication application;
}
