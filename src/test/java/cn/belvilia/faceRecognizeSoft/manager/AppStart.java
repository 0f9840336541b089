package cn.belvilia.faceRecognizeSoft.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README): the host's part. Starts the backend replacement on a free loopback port,
 * points the app's server setting at it, launches the manifest's launcher activity, saves a picture
 * of the screen to target/screens/ and prints the texts it shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) launcher).setup().get();
        List<String> texts = show(activity, "start");
        assertTrue(activity instanceof LoginActivity);
        assertTrue(activity.findViewById(R.id.btnLogin).isShown());
        assertTrue(texts.size() > 0);
    }

    /** Saves the activity's window as target/screens/NAME.png and prints its visible texts. */
    public static List<String> show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        List<String> texts = texts(root);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: " + texts);
        return texts;
    }
}
