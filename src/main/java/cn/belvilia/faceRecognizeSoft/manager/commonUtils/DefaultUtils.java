/*
 * Groups unrelated static helpers that share no state beyond a compiled phone pattern and one
 * Random: a stable device id, an enlarged image dialog, a phone check, a random colour and a
 * dp-to-pixel conversion.
 */
package cn.belvilia.faceRecognizeSoft.manager.commonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.belvilia.faceRecognizeSoft.manager.R;

import com.bumptech.glide.Glide;

import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Small shared helpers.
 */
public class DefaultUtils {

    /**
     * Matches the whole string only: a 1 followed by exactly ten digits, eleven digits in all,
     * with nothing before or after.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * One shared generator, so repeated colour calls do not each create a new Random.
     */
    private static final Random RANDOM = new Random();

    /**
     * The device's Android id, or a random id made once and kept in Setting "Setting_Device_UUid"
     * when the device has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // Reached when ANDROID_ID is null or empty; the stored id makes later calls return the
        // same value.
        id = Setting.getNormalValue(Setting.Setting_Device_UUid, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with its dashes removed leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            Setting.setNormalValue(Setting.Setting_Device_UUid, id);
        }
        return id;
    }

    /**
     * Shows the image at imageUrl enlarged in a dialog; a tap closes it.
     */
    public static void showBigHeadDialog(Context context, String imageUrl) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call does
        // nothing then; isDestroyed exists only from API 17, so older devices check isFinishing
        // alone.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }
        final Dialog dialog = new Dialog(context, R.style.dialog);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog spans 90% of the screen width, e.g. 1080 px gives 972 px, and its height
            // follows the image.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.setCanceledOnTouchOutside(true);
        Glide.with(context).load(imageUrl).into(imageView);
        dialog.show();
    }

    /**
     * True for an 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        // Surrounding spaces are trimmed before matching; null gives false.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * A random colour as six hex digits, without "#".
     */
    public static String getRandColorCode() {
        // nextInt(0x1000000) gives 0 to 0xFFFFFF, and %06X pads to six upper-case digits, e.g. 255
        // gives "0000FF".
        return String.format("%06X", RANDOM.nextInt(0x1000000));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
