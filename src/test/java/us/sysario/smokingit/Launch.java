package us.sysario.smokingit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The launcher, outside the plain test run: starts the activity of the manifest's launch intent.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
		System.out.println(type.getSimpleName() + " started");
	}
}
