// The start example: runs the stand-in backend and launches the app's launcher activity, Splash,
// under Robolectric, runs the main looper until the main screen shows, prints what the screen
// shows and saves a PNG of it (target/start.png). Run it with the README's start command.
package start;

import android.app.Activity;

import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.Splash;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.prepare();
        Robolectric.buildActivity(Splash.class).setup();
        MainActivity main = Host.follow(MainActivity.class, 20000);
        Host.settle(3000);
        System.out.println("=== " + main.getClass().getSimpleName() + " shows ===");
        System.out.print(Host.screenText(main.getWindow().getDecorView()));
        File png = new File("target/start.png");
        Host.savePng(main, png);
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " ===");
    }
}
