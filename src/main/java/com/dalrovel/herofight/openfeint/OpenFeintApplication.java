/*
 * Initializes OpenFeint when the application process is created. It passes the game name,
 * credentials, an orientation option and a listener tied to this application.
 */
package com.dalrovel.herofight.openfeint;

import android.app.Application;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;

import java.util.HashMap;
import java.util.Map;

public class OpenFeintApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("RequestedOrientation", 0);
        OpenFeint.initialize(this, new OpenFeintSettings("Heroes Fight", "YOUR_PRODUCT_KEY",
        		"YOUR_PRODUCT_SECRET", "YOUR_APP_ID", options), new OpenFeintListener(this));
    }
}
