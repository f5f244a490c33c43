/*
 * Starts the app with the same helper as MainActivityTest and reports what is on screen instead of
 * asserting anything. It waits until each card's image has arrived, then prints the card names,
 * whether the banner is in its container and the state of every banner and interstitial unit.
 * Finally it draws the window into a bitmap and saves it as a PNG. NATIVE graphics mode is what
 * makes the drawing produce real pixels.
 */
package pl.dalvotec.champions.tv.league.online;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pl.dalvotec.champions.tv.league.online.datamodel.AdUnit;

/**
 * The start (not a test): opens the app under Robolectric with the ad stand-ins, prints what the
 * screen shows and writes target/screen.png. Run: mvn -B test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.start();
        RecyclerView grid = MainActivityTest.grid(activity);
        // Picasso decodes the card images on its own threads and hands them over in timed batches.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.imageViewChannel);
            // Each card gets at most 50 rounds: 50 × 20 ms of real sleep lets the image threads
            // work, and each round also advances the looper 100 ms.
            for (int wait = 0; wait < 50 && image.getDrawable() == null; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the images' fade-in
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("card: " + ((TextView) grid.getChildAt(i).findViewById(R.id.textViewChannelName)).getText());
        }
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        System.out.println("banner in its container: " + (container.getChildCount() > 0));
        for (AdUnit unit : activity.getConfiguration().getBanners()) {
            // Every unit is listed, including those MainActivity never loads, so their states show
            // as they were left.
            System.out.println("banner unit " + unit.getId() + " (" + unit.getNetworkType() + "): " + unit.getState());
        }
        for (AdUnit unit : activity.getConfiguration().getInterstitials()) {
            System.out.println("interstitial unit " + unit.getId() + " (" + unit.getNetworkType() + "): " + unit.getState());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size, at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the process's working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
