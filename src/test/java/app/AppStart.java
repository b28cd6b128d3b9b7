package app;

import android.app.Activity;
import android.content.Intent;

import com.talvador.videoconverter.videocompressor.screens.splashScreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher as Android would and follows the activities it opens; prints the
 * one on screen and writes its screenshot to target/start-screen.png.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.prepare(true);
        Host.videos();
        Activity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        for (Activity next = Host.follow(screen); next != null; next = Host.follow(screen)) {
            screen = next;
        }
        Host.settle(3000);
        System.out.println("On screen: " + screen.getClass().getName());
        System.out.println("Screenshot: " + Host.screenshot(screen, "start-screen.png").getAbsolutePath());
    }
}
